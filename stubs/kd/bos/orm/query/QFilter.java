// Stand-in for the platform's query filter, written as an SQL condition.
package kd.bos.orm.query;

import java.util.Collection;
import java.util.stream.Collectors;

public class QFilter {
    private final String property;
    private final String cp;
    private final Object value;

    public QFilter(String property, String cp, Object value) {
        this.property = property;
        this.cp = cp;
        this.value = value;
    }

    @Override
    public String toString() {
        Object sqlValue = value instanceof Collection ? ((Collection<?>) value).stream().map(String::valueOf)
                .collect(Collectors.joining(",", "(", ")")) : value;
        return property + " " + cp + " " + sqlValue;
    }
}
