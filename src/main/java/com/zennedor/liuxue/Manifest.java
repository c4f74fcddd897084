/*
 * Holds the app's custom permission names as string constants, each prefixed with the package
 * name, so code can refer to the push permissions without retyping them.
 */
package com.zennedor.liuxue;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.zennedor.liuxue.permission.C2D_MESSAGE";
        public static final String JPUSH_MESSAGE = "com.zennedor.liuxue.permission.JPUSH_MESSAGE";
        public static final String MIPUSH_RECEIVE = "com.zennedor.liuxue.permission.MIPUSH_RECEIVE";
        public static final String PROCESS_PUSH_MSG = "com.zennedor.liuxue.permission.PROCESS_PUSH_MSG";
        public static final String PUSH_PROVIDER = "com.zennedor.liuxue.permission.PUSH_PROVIDER";
        public static final String PUSH_WRITE_PROVIDER = "com.zennedor.liuxue.permission.PUSH_WRITE_PROVIDER";
    }
}
