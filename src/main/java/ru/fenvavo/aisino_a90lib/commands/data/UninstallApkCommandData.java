/*
 * Holds the package name of an application to remove. The constructor is private, so instances
 * come only from Builder, which takes the name as its single argument and passes it through build
 * without any check, null or empty names included.
 */
package ru.fenvavo.aisino_a90lib.commands.data;

/**
 * Данные для удаления apk
 */
public class UninstallApkCommandData extends CommandData {

    /**
     * Название пакета apk, который необходимо удалить
     */
    private final String packageName;

    public String getPackageName() {
        return packageName;
    }

    private UninstallApkCommandData(Builder builder) {
        this.packageName = builder.packageName;
    }

    public static class Builder {

        private final String packageName;

        public Builder(String packageName) {
            this.packageName = packageName;
        }

        public UninstallApkCommandData build() {
            return new UninstallApkCommandData(this);
        }
    }

    @Override
    public String toString() {
        return String.format("Package: %s", packageName);
    }
}
