/*
 * An empty utility class with no members.
 */
package com.zalverix.tixcardmodule.utils;

public class CardModuleUtils {
}
