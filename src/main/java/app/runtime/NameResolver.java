package app.runtime;

public interface NameResolver {
    ResolvedName resolve(String name);
}
