package app.lifecycle;

/** A node of the fragment tree (renamed library internal; only its type is used). */
public interface FragmentNode {
}
