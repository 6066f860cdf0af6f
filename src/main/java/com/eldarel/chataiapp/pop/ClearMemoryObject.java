/*
 * Single-method interface whose clearMemory takes no arguments and returns nothing.
 */
package com.eldarel.chataiapp.pop;

public interface ClearMemoryObject {
    void clearMemory();
}
