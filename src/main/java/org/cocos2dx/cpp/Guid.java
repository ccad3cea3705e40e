/*
 * Returns a fresh random UUID in its canonical 36-character string form.
 */
package org.cocos2dx.cpp;

import java.util.UUID;

public final class Guid
{
    public static String create()
    {
        return UUID.randomUUID().toString();
    }
}
