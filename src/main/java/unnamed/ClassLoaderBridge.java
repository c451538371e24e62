/*
 * Prefixes the name with this class's own package, so "BookUtils" loads unnamed.BookUtils.
 */
package unnamed;

/**
 * Finds a class of this package by its simple name.
 */
public final class ClassLoaderBridge {

    public static Class<?> loadClass(final String name) throws ClassNotFoundException {
        return Class.forName(ClassLoaderBridge.class.getPackage().getName() + "." + name);
    }
}
