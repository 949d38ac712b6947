/*
 * Stand-in for libmegjb.so, the billing SDK's native library that
 * CmgameApplication.onCreate loads. It is empty: the build compiles it for
 * this machine so that System.loadLibrary("megjb") finds a library.
 */
