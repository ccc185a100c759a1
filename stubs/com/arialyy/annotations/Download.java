/*
 * Stand-in for Aria (com.arialyy.aria), which no registry here serves:
 * the download callback annotations. An object passed to Aria.download(obj).register() gets
 * its methods carrying these annotations called on the main thread, with the DownloadTask
 * (onTaskFail may take a second Exception parameter). A non-empty value limits the callback
 * to those download URLs. Read at run time by reflection (no annotation processor).
 */
package com.arialyy.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public @interface Download {

    /** Queued behind the running downloads. */
    @Target(ElementType.METHOD) @Retention(RetentionPolicy.RUNTIME) @interface onWait {
        String[] value() default {};
    }

    /** Connecting to the server. */
    @Target(ElementType.METHOD) @Retention(RetentionPolicy.RUNTIME) @interface onPre {
        String[] value() default {};
    }

    /** Server answered; file size known (if the server sends it). */
    @Target(ElementType.METHOD) @Retention(RetentionPolicy.RUNTIME) @interface onTaskStart {
        String[] value() default {};
    }

    /** Server answered a resumed download (Range accepted). */
    @Target(ElementType.METHOD) @Retention(RetentionPolicy.RUNTIME) @interface onTaskResume {
        String[] value() default {};
    }

    /** Progress, about once a second. */
    @Target(ElementType.METHOD) @Retention(RetentionPolicy.RUNTIME) @interface onTaskRunning {
        String[] value() default {};
    }

    @Target(ElementType.METHOD) @Retention(RetentionPolicy.RUNTIME) @interface onTaskStop {
        String[] value() default {};
    }

    @Target(ElementType.METHOD) @Retention(RetentionPolicy.RUNTIME) @interface onTaskCancel {
        String[] value() default {};
    }

    @Target(ElementType.METHOD) @Retention(RetentionPolicy.RUNTIME) @interface onTaskFail {
        String[] value() default {};
    }

    @Target(ElementType.METHOD) @Retention(RetentionPolicy.RUNTIME) @interface onTaskComplete {
        String[] value() default {};
    }
}
