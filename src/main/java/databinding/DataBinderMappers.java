/*
 * Holds one shared DataBinderMapperImpl, created when this class is first initialised.
 */
package databinding;

import androidx.databinding.DataBinderMapperImpl;

public final class DataBinderMappers {
	public static final DataBinderMapperImpl MAPPER = new DataBinderMapperImpl();
}
