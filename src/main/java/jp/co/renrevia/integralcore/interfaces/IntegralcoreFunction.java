package jp.co.renrevia.integralcore.interfaces;

/**
 * A function the app hands to the SDK, to change a DTO before it is sent or to receive a result.
 */
public interface IntegralcoreFunction<T, R> {
    R apply(T t);
}
