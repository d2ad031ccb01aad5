/*
 * Describes a logging call site by class, method, line and an optional file name and path, and
 * renders them in toString. Subclasses supply the four abstract values; getFilePath returns null
 * unless overridden.
 */
package app.runtime;

import com.google.common.annotations.GoogleInternal;

public abstract class LogSite implements LogSiteKey {
    public static final LogSiteHelper HELPER = new LogSiteHelper();

    public abstract String getClassName();

    public abstract String getFileName();

    public abstract int getLineNumber();

    public abstract String getMethodName();

    @GoogleInternal
    public String getFilePath() {
        return null;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("LogSite{ class=");
        sb.append(getClassName());
        sb.append(", method=");
        sb.append(getMethodName());
        sb.append(", line=");
        sb.append(getLineNumber());
        // The file and file path are appended only when non-null, e.g. LogSite{ class=A,
        // method=run, line=12, file=A.java }.
        if (getFileName() != null) {
            sb.append(", file=");
            sb.append(getFileName());
        }
        if (getFilePath() != null) {
            sb.append(", filePath=");
            sb.append(getFilePath());
        }
        sb.append(" }");
        return sb.toString();
    }
}
