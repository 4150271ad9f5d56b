/*
 * Stand-in for the Baidu mobile ad SDK's native ad item (obfuscated build), which no registry serves.
 * Not the SDK: a plain ad object, made only by a load.
 */
package h.b.a.a;

public class e_2 {

    e_2() {
    }
}
