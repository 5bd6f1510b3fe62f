/*
 * Adapts PrimeFaces lazy table loading to Spring Data paging. The framework's load call records
 * the sort field, turns offset, size and sort into a PageRequest, and hands it to the subclass's
 * abstract load. The first request ignores the offset and starts at page zero. Rows are keyed by
 * their hashCode as a string.
 */
package webapp.framework.web.mvc;

import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.primefaces.model.LazyDataModel;
import org.primefaces.model.SortOrder;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Sort;

public abstract class NativeSQLDataTableModel<T> extends LazyDataModel<T> {
	private static final long serialVersionUID = 1L;

	protected static final Logger logger = Logger.getLogger(NativeSQLDataTableModel.class);

	protected String dataTableName;
	private Map selectedRow;
	private String sortField;

	/**
	 * True until the first toPageRequest call; nothing here sets it back.
	 */
	private boolean resetPaginator = true;

	protected abstract List<T> load(PageRequest pageRequest);

	public String getDataTableName() {
		return dataTableName;
	}

	public void setDataTableName(String dataTableName) {
		this.dataTableName = dataTableName;
	}

	public String getSortField() {
		return sortField;
	}

	@Override
	public List<T> load(int first, int pageSize, String sortField, SortOrder sortOrder, Map<String, Object> filters) {
		this.sortField = sortField;
		return load(toPageRequest(first, pageSize, sortField, sortOrder, filters));
	}

	protected PageRequest toPageRequest(int first, int pageSize, String sortField, SortOrder sortOrder, Map<String, Object> filters) {
		// The first request after creation always starts at the first page
		int start = resetPaginator ? 0 : first;
		resetPaginator = false;

		// The page index is integer division: offset 25 with size 10 gives page 2.
		if (sortField == null || sortOrder == null)
			return new PageRequest(start / pageSize, pageSize);

		return new PageRequest(start / pageSize, pageSize, convert(sortOrder), sortField);
	}

	public static Sort.Direction convert(SortOrder sortOrder) {
		// Any order but DESCENDING, including UNSORTED, maps to ascending.
		switch (sortOrder) {
		case DESCENDING:
			return Sort.Direction.DESC;
		default:
			return Sort.Direction.ASC;
		}
	}

	@Override
	public String getRowKey(T entity) {
		// Entities with equal hash codes share a key, so getRowData returns the first in list
		// order.
		return entity.hashCode() + "";
	}

	@Override
	public T getRowData(String rowKey) {
		// Any exception during the scan is logged, and null is returned.
		try {
			for (T entity : (List<T>) getWrappedData()) {
				if (rowKey.equals(entity.hashCode() + "")) {
					return entity;
				}
			}
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
		}

		return null;
	}
}
