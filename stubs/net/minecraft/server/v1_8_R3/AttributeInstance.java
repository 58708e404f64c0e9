// Stand-in for the 1.8 server's attribute instance: only the members this project calls. It keeps one entity's value of one attribute.
package net.minecraft.server.v1_8_R3;

/**
 * No modifiers here; the real value read adds modifiers to the base set.
 */
public class AttributeInstance {
    private double value;

    /**
     * No modifiers here; the real value read adds modifiers to the base set.
     */
    public AttributeInstance(IAttribute attribute) {
        this.value = attribute.b();
    }

    public void setValue(double value) {
        this.value = value;
    }

    public double getValue() {
        return value;
    }
}
