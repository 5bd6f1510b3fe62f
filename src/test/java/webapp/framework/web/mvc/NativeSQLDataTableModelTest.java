/*
 * Tests the model's paging, sort conversion and row lookup. The overriding load records every
 * PageRequest it receives and returns no rows.
 */
package webapp.framework.web.mvc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.primefaces.model.SortOrder;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Sort;

public class NativeSQLDataTableModelTest {
	private final List<PageRequest> requests = new ArrayList<>();
	private final NativeSQLDataTableModel<String> model = new NativeSQLDataTableModel<String>() {
		@Override
		protected List<String> load(PageRequest pageRequest) {
			requests.add(pageRequest);
			return Collections.emptyList();
		}
	};

	@Test
	public void loadsFirstPageThenOffsetWithSort() {
		model.load(40, 20, null, null, null);
		model.load(40, 20, "name", SortOrder.DESCENDING, null);
		// Both calls use first row 40 and size 20, yet the call without a sort field asks for page
		// 0, while the descending name sort asks for page 2, that is 40 / 20.
		assertEquals(Arrays.asList(new PageRequest(0, 20), new PageRequest(2, 20, Sort.Direction.DESC, "name")), requests);
		assertEquals("name", model.getSortField());
	}

	@Test(expected = ArithmeticException.class)
	public void zeroPageSizeThrows() {
		// A page size of zero must raise ArithmeticException instead of producing a page request.
		model.load(0, 0, null, null, null);
	}

	@Test
	public void convertsSortOrder() {
		assertEquals(Sort.Direction.DESC, NativeSQLDataTableModel.convert(SortOrder.DESCENDING));
		assertEquals(Sort.Direction.ASC, NativeSQLDataTableModel.convert(SortOrder.ASCENDING));
		// UNSORTED has no direction of its own and maps to ascending.
		assertEquals(Sort.Direction.ASC, NativeSQLDataTableModel.convert(SortOrder.UNSORTED));
	}

	@Test
	public void findsSelectedRowByKey() {
		// Lookup returns null both before any data is wrapped and for a key that matches no row.
		assertNull(model.getRowData("1"));
		model.setWrappedData(Arrays.asList("a", "b"));
		assertEquals("b", model.getRowData(model.getRowKey("b")));
		assertNull(model.getRowData("x"));
	}
}
