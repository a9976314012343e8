/*
 * Holds a single shared static string naming a JSON resource location.
 */
package com.norvino.pizzatower.pizza.tower.Utils;

public class Utils {
    /**
     * Not final, so any code can reassign this value at runtime.
     */
    public static String uLink = "https://content-host.example/data.json";
}
