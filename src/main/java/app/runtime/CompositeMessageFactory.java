/*
 * Routes descriptor lookups to an array of DescriptorFactory instances. Each class goes to the
 * first factory, in array order, that reports it supported. When none does, messageInfoFor throws
 * UnsupportedOperationException naming the class.
 */
package app.runtime;

public final class CompositeMessageFactory implements DescriptorFactory {
    public final DescriptorFactory[] factories;

    public CompositeMessageFactory(DescriptorFactory... factoryArr) {
        this.factories = factoryArr;
    }

    @Override
    public final boolean isSupported(Class cls) {
        // The bound of 2 means only factories[0] and factories[1] are consulted.
        for (int i = 0; 2 > i; i++) {
            if (factories[i].isSupported(cls)) return true;
        }
        return false;
    }

    @Override
    public final MessageDescriptor messageInfoFor(Class cls) {
        for (int i = 0; 2 > i; i++) {
            DescriptorFactory factory = factories[i];
            if (factory.isSupported(cls)) return factory.messageInfoFor(cls);
        }
        String concat = "No factory is available for message type: ".concat(cls.getName());
        throw new UnsupportedOperationException(concat);
    }
}
