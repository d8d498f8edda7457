/*
 * Names an APK to install by package name and file path; both go to the Builder and build copies
 * them into final fields.
 */
package ru.fenvavo.aisino_a90lib.commands.data;

public class InstallApkCommandData extends CommandData {

    private final String packageName;
    private final String filePath;

    private InstallApkCommandData(Builder builder) {
        packageName = builder.packageName;
        filePath = builder.filePath;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getFilePath() {
        return filePath;
    }

    @Override
    public String toString() {
        return String.format("Package: %s, File path: %s", packageName, filePath);
    }

    public static class Builder{

        private final String packageName;
        private final String filePath;

        /**
         * Neither value is checked, so null or empty strings are stored as given, and a null
         * prints as "null" in toString.
         */
        public Builder(String packageName, String filePath) {
            this.packageName = packageName;
            this.filePath = filePath;
        }

        public InstallApkCommandData build() {
            return new InstallApkCommandData(this);
        }
    }
}
