/*
 * Declares a public class with no fields or methods.
 */
package acm.zalverix.com.tixacm.acm.util;

public class ContainerPrefData {

}
