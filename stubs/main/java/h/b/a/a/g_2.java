/*
 * Stand-in for the Baidu mobile ad SDK's request parameters (obfuscated build), which no registry
 * serves. Not the SDK: the screen width and the number of ads asked for.
 */
package h.b.a.a;

public class g_2 {

    final int width;
    final int count;

    private g_2(a_2 builder) {
        width = builder.width;
        count = builder.count;
    }

    public static class a_2 {
        private int width;
        private int count = 1;

        /** setWidth */
        public a_2 c(int width) {
            this.width = width;
            return this;
        }

        /** the number of ads asked for */
        public a_2 a(int count) {
            this.count = count;
            return this;
        }

        /** build */
        public g_2 a() {
            return new g_2(this);
        }
    }
}
