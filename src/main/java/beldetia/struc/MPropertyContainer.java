package beldetia.struc;

import java.util.LinkedHashMap;

/**
 * Named properties of a record, in the order they were set.
 */
public class MPropertyContainer extends LinkedHashMap<String, Object> {
}
