/*
 * One constant, FragmentExplanation; the constructor ignores its index argument.
 */
package app.ui.fragment;

public enum FragmentKind {
    FragmentExplanation(0);

    FragmentKind(int index) {}
}
