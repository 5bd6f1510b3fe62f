/*
 * Runs the data-table model over the command-line arguments and prints each two-row page, sorted
 * by name descending, together with the row found again through its row key.
 */
package webapp.framework.web.mvc;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.primefaces.model.SortOrder;
import org.springframework.data.domain.PageRequest;

// Plays a web app and a PrimeFaces dataTable: pages the names given, two a page, sorted descending.
public class Example {
	public static void main(String[] args) {
		NativeSQLDataTableModel<String> model = new NativeSQLDataTableModel<String>() {
			@Override
			protected List<String> load(PageRequest pageRequest) {
				List<String> rows = new ArrayList<>(Arrays.asList(args));
				if (pageRequest.getSort() != null) {
					// Passing null sorts in natural String order, and reversing that gives
					// descending order; for example [b, a, c] becomes [a, b, c] and then [c, b,
					// a].
					rows.sort(null);
					if (pageRequest.getSort().getOrderFor("name").isDescending())
						Collections.reverse(rows);
				}
				// Clamping the offset to the list size keeps subList from throwing when a request
				// starts past the last row.
				int from = Math.min(pageRequest.getOffset(), rows.size());
				return rows.subList(from, Math.min(from + pageRequest.getPageSize(), rows.size()));
			}
		};
		for (int first = 0; first < args.length; first += 2) {
			List<String> page = model.load(first, 2, "name", SortOrder.DESCENDING, Collections.emptyMap());
			model.setWrappedData(page);
			System.out.println(page + ", selected: " + model.getRowData(model.getRowKey(page.get(0))));
		}
	}
}
