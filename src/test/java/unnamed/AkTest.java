package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public class AkTest {

    static class Length extends Lambda<Integer> implements Function1<String, Integer> {
        Length() {
            super(1);
        }

        @Override
        public Integer invoke(String s) {
            return s.length();
        }
    }

    static class Prefixed extends Lambda<Integer> implements truenet.kotlin.jvm.functions.Function1<String, Integer> {
        Prefixed() {
            super(1);
        }

        @Override
        public Integer invoke(String s) {
            return s.length();
        }
    }

    @Test
    public void lambdaNameIsTheFirstGenericInterfaceWithoutTheFunctionsPrefix() {
        ak ak = new ak();
        assertEquals("Function1<java.lang.String, java.lang.Integer>", ak.lambdaName(new Prefixed()));
        assertEquals("kotlin.jvm.functions.Function1<java.lang.String, java.lang.Integer>", ak.lambdaName(new Length()));
        assertEquals("String", ak.createReference(String.class).getSimpleName());
    }
}
