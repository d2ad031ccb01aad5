package databinding;

/**
 * Declares no members; it only limits T to ValuePair subtypes.
 */
public abstract class BindingReference<T extends ValuePair> {
}
