package c2;

/** Owner of the pair-to-entry mapping (renamed library internal; only its type is used). */
public class d_2 {
}
