/*
 * Target of the mixins that have nothing to change in this version.
 */
package pridetix.utils.compat;

public class DummyClass {
}
