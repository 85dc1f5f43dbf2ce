package unnamed;

public class ak {
    public ak() {
    }

    public ClassRef createReference(Class jClass) {
        return new ClassRefImpl(jClass);
    }

    public String lambdaName(ae lambda) {
        return lambdaName((ab) lambda);
    }

    /**
     * Uses the first generic interface of the lambda's class. Example:
     * "truenet.kotlin.jvm.functions.Function1<A, B>" becomes "Function1<A, B>"; other names come
     * back unchanged.
     */
    public String lambdaName(ab lambda) {
        String name = lambda.getClass().getGenericInterfaces()[0].toString();
        // Strip the 29-character functions package prefix when present
        return name.startsWith("truenet.kotlin.jvm.functions.") ? name.substring(29) : name;
    }


    public ReferenceImpl asReference(PropertyRef property) {
        return property;
    }

    public FunctionRefImpl asFunction(FunctionRef function) {
        return function;
    }

}
