package annotations.reflect;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Stand-in for the shrinker annotation KeepMember: marks a member that is reached by name and must be kept.
 */
@Retention(RetentionPolicy.CLASS)
public @interface KeepMember {
}
