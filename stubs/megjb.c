/* Stand-in for the game's native library megjb, which MyApplication.onCreate loads before anything
 * else. The real library is not to be had; this one exports nothing and only lets the load succeed. */
