/*
 * An empty final class that declares no members and has no behavior.
 */
package app.vnp;

final public class ApplicationClass_ComponentTreeDeps {
}
