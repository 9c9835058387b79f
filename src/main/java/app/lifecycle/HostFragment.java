package app.lifecycle;

/** The fragment a FragmentNode stands for (renamed library internal; only its type is used). */
public class HostFragment {
}
