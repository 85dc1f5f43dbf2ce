package truenet.kotlin.jvm.functions;

/** A function interface under the package prefix that ak.lambdaName strips. */
public interface Function1<P, R> {
    R invoke(P p);
}
