package scoring;

/** An entry sorted by its score, highest first (ItemComparator key 9). */
public interface ScoredEntry {
    int score();
}
