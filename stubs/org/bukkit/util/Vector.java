// Stand-in for the Bukkit Vector: a mutable 3D vector, only the members this project calls.
package org.bukkit.util;

/**
 * Having no equals, vectors here are equal only when they are the same object; Bukkit's Vector
 * compares coordinates within a small epsilon.
 */
public class Vector implements Cloneable {
    protected double x;
    protected double y;
    protected double z;

    public Vector(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Vector add(Vector vec) {
        x += vec.x;
        y += vec.y;
        z += vec.z;
        return this;
    }

    public Vector subtract(Vector vec) {
        x -= vec.x;
        y -= vec.y;
        z -= vec.z;
        return this;
    }

    public Vector multiply(double m) {
        x *= m;
        y *= m;
        z *= m;
        return this;
    }

    public double length() {
        return Math.sqrt(x * x + y * y + z * z);
    }

    /** The angle between this vector and the other, in radians. */
    public float angle(Vector other) {
        double dot = (x * other.x + y * other.y + z * other.z) / (length() * other.length());
        return (float) Math.acos(Math.max(-1.0, Math.min(1.0, dot)));
    }

    public Vector normalize() {
        double length = length();
        x /= length;
        y /= length;
        z /= length;
        return this;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    @Override
    public Vector clone() {
        return new Vector(x, y, z);
    }

    @Override
    public String toString() {
        return x + "," + y + "," + z;
    }
}
