package unnamed;

import kotlin.jvm.internal.ClassReference;
import kotlin.jvm.internal.FunctionBase;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference0;
import kotlin.reflect.KClass;
import kotlin.reflect.KFunction;
import kotlin.reflect.KProperty0;

public class ReflectionFactory {

    public KClass createReference(Class jClass) {
        return new ClassReference(jClass);
    }

    public String lambdaName(Lambda lambda) {
        return lambdaName((FunctionBase) lambda);
    }

    /**
     * Uses the first generic interface of the lambda's class. Example:
     * "kotlin.jvm.functions.Function1<A, B>" becomes "Function1<A, B>"; other names come
     * back unchanged.
     */
    public String lambdaName(FunctionBase lambda) {
        String name = lambda.getClass().getGenericInterfaces()[0].toString();
        // Strip the 21-character functions package prefix when present
        return name.startsWith("kotlin.jvm.functions.") ? name.substring(21) : name;
    }


    public KProperty0 asReference(PropertyReference0 property) {
        return property;
    }

    public KFunction asFunction(FunctionReference function) {
        return function;
    }

}
