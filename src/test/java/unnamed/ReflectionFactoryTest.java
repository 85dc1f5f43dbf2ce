/*
 * Checks how ReflectionFactory names a Kotlin Lambda from its first generic interface, and that
 * createReference keeps the class it is given.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.function.Function;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public class ReflectionFactoryTest {

    /**
     * Implements the Kotlin Function1, whose name loses its kotlin.jvm.functions. prefix in
     * lambdaName's result.
     */
    static class Length extends Lambda<Integer> implements Function1<String, Integer> {
        Length() {
            // Lambda's constructor takes the arity, here 1 for a single argument.
            super(1);
        }

        @Override
        public Integer invoke(String s) {
            return s.length();
        }
    }

    /**
     * Implements java.util.function.Function, whose package is not stripped, so the full name
     * stays.
     */
    static class Plain extends Lambda<Integer> implements Function<String, Integer> {
        Plain() {
            super(1);
        }

        @Override
        public Integer apply(String s) {
            return s.length();
        }
    }

    @Test
    public void lambdaNameIsTheFirstGenericInterfaceWithoutTheFunctionsPrefix() {
        ReflectionFactory factory = new ReflectionFactory();
        assertEquals("Function1<java.lang.String, java.lang.Integer>", factory.lambdaName(new Length()));
        assertEquals("java.util.function.Function<java.lang.String, java.lang.Integer>", factory.lambdaName(new Plain()));
        // createReference(String.class) must report the simple name String.
        assertEquals("String", factory.createReference(String.class).getSimpleName());
    }
}
