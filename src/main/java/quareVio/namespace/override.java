/*
 * Memberless annotation type used to mark the activity's beam-check methods.
 */
package quareVio.namespace;

public @interface override { 

}
