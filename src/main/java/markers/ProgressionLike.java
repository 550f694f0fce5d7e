package markers;

/**
 * Marks the progression types.
 */
public interface ProgressionLike {
}
