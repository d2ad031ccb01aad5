/*
 * Lazily builds one object-kind descriptor per enum element, naming each serialName, a dot and the
 * element's name, so serialName "Color" with element "RED" gives "Color.RED". count must not
 * exceed the descriptor's element names, or the loop throws ArrayIndexOutOfBoundsException; a
 * count of zero gives an empty array.
 */
package actions;

import descriptors.DescriptorBuilders;
import descriptors.Kinds;

import fn.NoArgFunction;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class SerialDescriptorArrayProvider implements NoArgFunction {
    public final int count;
    public final String serialName;
    public final EnumSerialDescriptor descriptor;

    public SerialDescriptorArrayProvider(int count, String serialName, EnumSerialDescriptor descriptor) {
        this.count = count;
        this.serialName = serialName;
        this.descriptor = descriptor;
    }

    @Override
    public final Object invoke() {
        SerialDescriptor[] serialDescriptorArr = new SerialDescriptor[this.count];
        for (int i = 0; i < this.count; i++) {
            serialDescriptorArr[i] = DescriptorBuilders.build(this.serialName + '.' + this.descriptor.elementNames[i], Kinds.ObjectKind.INSTANCE, new SerialDescriptor[0]);
        }
        return serialDescriptorArr;
    }
}
