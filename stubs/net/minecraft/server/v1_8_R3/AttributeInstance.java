// Stand-in for the 1.8 server's attribute instance: only the members this project calls. It keeps one entity's value of one attribute.
package net.minecraft.server.v1_8_R3;

public class AttributeInstance {
    private final IAttribute attribute;
    private double value;

    public AttributeInstance(IAttribute attribute) {
        this.attribute = attribute;
        this.value = attribute.b();
    }

    public IAttribute getAttribute() {
        return attribute;
    }

    public void setValue(double value) {
        this.value = value;
    }

    public double getValue() {
        return value;
    }
}
