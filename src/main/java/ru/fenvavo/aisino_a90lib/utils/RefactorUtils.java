/*
 * Null-tolerant helpers for working with lambdas: conditional calls and assignments driven by
 * suppliers, a lazily created shared instance guarded by a class-wide lock, a map lookup wrapped
 * as a supplier, and a chain object that passes a value through getters and stops at the first
 * null. The supplier from getGetterFromMap is null for a null map, which the setter helpers treat
 * the same as a missing value.
 */
package ru.fenvavo.aisino_a90lib.utils;

import java.util.Map;

import java9.util.function.Consumer;
import java9.util.function.Function;
import java9.util.function.Supplier;

public class RefactorUtils {

    /**
     * Только если результат функции не null - выполнит функцуию (с аргументом = результату функции)
     *
     * @param consumer - лямбда, вызываемая с аргументом, равным supplier.get()
     * @param supplier - функция, возвращающая результат
     */
    public static <T> void runIfNotNullGet(Consumer<T> consumer, Supplier<T> supplier) {
        // supplier.get() is called twice, once for the check and once for the argument, so it
        // should return the same value without side effects each time.
        if (supplier != null && supplier.get() != null)
            consumer.accept(supplier.get());
    }

    /**
     * Позвращает синхронный singleton. Вместо
     * <pre>
     * {@code
     * public synchronized Variable getSingleton() {
     *      if (variable == null)
     *          variable = new Variable();
     *      return variable;
     * }
     * </pre>
     * Использование:
     * <pre>
     * {@code
     * public Variable getSingleton() {
     *      return getAsSingleton(
     *          () -> variable,
     *          () -> variable = new Variable()
     *      );
     * }
     * </pre>
     *
     * @param getter Лямбда, возвращающая приватное поле.
     * @param setter Лямбда, присваивающая поле значение.
     * @param <T>    тип поля
     * @return - значение поля
     */
    public static <T> T getAsSingleton(Supplier<T> getter, Runnable setter) {
        if (getter.get() == null) {
            // The lock is RefactorUtils.class itself, so every instance created through this
            // method shares one monitor; the second null check stops a thread that waited on the
            // lock from running setter again.
            synchronized (RefactorUtils.class) {
                if (getter.get() == null) {
                    setter.run();
                }
            }
        }
        return getter.get();
    }

    /**
     * Возвращает лямбду, которая возвращает значение поля с ключом @{key} в поле {@param map}.
     * @param map - ассоциативный массив
     * @param key - ключ
     * @param <K> - тип ключа
     * @param <V> - тип значения
     * @return - лямбду, которая возвращает значение поля с ключом {@param key} в поле {@code map}
     */
    public static <K, V> Supplier<V> getGetterFromMap(Map<K, ?> map, K key) {
        // The cast to V is unchecked, so a wrong value type surfaces as a ClassCastException only
        // where the supplier's result is used; a missing key yields null.
        return map == null ? null : () -> (V) map.get(key);
    }

    /**
     * Только если результат функции не null - выполнит функцуию с аргументом = результату наданной функции. При null будет использован другой аргумент @param(otherwise)
     *
     * @param setter    - лямбда,  присваивает значение
     * @param getter    - функция, возвращающая результат
     * @param otherwise - значение, присваиваемое, если возвращаемое значение функции getter - null.
     */
    public static <T> void setIfNotNullGetOrDefault(Function<T, ?> setter, Supplier<T> getter, T otherwise) {
        if (setter == null)
            return;
        // As in the other helpers, getter is queried twice when its value is non-null; a null
        // getter and a null result both pass otherwise to setter.
        if (getter == null || getter.get() == null)
            setter.apply(otherwise);
        else
            setter.apply(getter.get());

    }

    /**
     * Только если результат функции не null - выполнит функцуию с аргументом = результату наданной функции
     *
     * @param setter - лямбда,  присваивает значение
     * @param getter - функция, возвращающая результат
     */
    public static <T> void setIfNotNullGet(Function<T, ?> setter, Supplier<T> getter) {
        if (setter == null)
            return;
        // Nothing is assigned when the getter is null or returns null, so the target keeps its
        // current value.
        if (getter != null && getter.get() != null)
            setter.apply(getter.get());
    }

    /**
     * Возвращает функцию или значение по-умолчанию, если result == null
     *
     * @param getter    - функция, возвращающая значение
     * @param otherwise - значение по-умолчанию
     * @param <T>       - тип значения
     * @return - результат функции или otherwise, если возращаемое значение функции равно null
     */
    public static <T> T getValueOrDefault(Supplier<T> getter, T otherwise) {
        // Example: a getter returning null with otherwise 5 gives 5.
        return (getter == null || getter.get() == null) ? otherwise : getter.get();
    }

    /**
     * Начало elvis-цепочки
     * <pre>
     * {@code
     * RefactorUtils.startElvisChain(new ProcessingData())
     *      .next(ProcessingData::getTransInfoEntity)
     *      .next(TransactionInfoEntity::getAcquirerOrgId)
     *      .get()
     * }
     * </pre>
     *
     * @param input - объект
     * @param <T>   - тип объекта
     * @return - интерфейс для подключения дальнейшей цепочки
     */
    public static <T> ElvisHelper<T> startElvisChain(T input) {
        return new ElvisHelper<>(input);
    }

    /**
     * Составление сложной функции из простой
     *
     * @param input    - значение, которое примет первая передаваемая лямбда
     * @param function - Лямбда
     * @param <Input>  - тип значения функции
     * @param <Output> - тип возвращаемого значения
     * @return - значение, возвращаемое функцией
     */
    public static <Input, Output> Output collapseInputFunction(Input input, Function<Input, Output> function) {
        return function.apply(input);
    }

    /**
     * Выполняет лямбду, если @{param} object не null
     *
     * @param object   - проверяемый на null объект
     * @param consumer - лямбда @see Consumer
     * @param <T>      - тип объекта
     */
    public static <T> void doIfNotNull(T object, Consumer<T> consumer) {
        if (object != null)
            consumer.accept(object);
    }

    /**
     * Immutable link of an elvis chain: each next wraps the mapped value in a new helper, and once
     * the value is null every later step skips its function and carries null through to get().
     */
    public static class ElvisHelper<InputType> {

        private InputType input;

        private ElvisHelper(InputType input) {
            this.input = input;
        }

        public <OutputType> ElvisHelper<OutputType> next(Function<InputType, OutputType> producer) {
            // A null producer also yields null instead of throwing.
            OutputType output = input == null || producer == null ? null : producer.apply(input);
            return new ElvisHelper<OutputType>(output);
        }

        public InputType get() {
            return input;
        }
    }

    /**
     * Lets an enum expose a code of any type through getCode.
     */
    public interface EnumWithCode<Code> {
        Code getCode();
    }

}
