package keep.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Stand-in for the shrinker annotation Keep: marks a member that is reached by name and must be kept.
 */
@Retention(RetentionPolicy.CLASS)
public @interface Keep {
}
