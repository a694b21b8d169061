package edu.valtarix.math.odb71.odb142;

import edu.valtarix.global.Debug;
import edu.valtarix.math.odb71.odb9376;

/**
 * A matrix whose elements are arranged in a two-dimensional grid. Any element
 * of the matrix is specified by a pair of integers, the row index and the
 * column index, both starting at zero.
 * A matrix consists of three things:
 * <ul>
 * <li>its dimensions (rows, columns)
 * <li>the underlying data.
 * <li>a mapping of matrix coordinates to data coordinates.
 * </ul>
 * <p>
 * The data can be shared between several matrixes.
 * Data is always stored in a one-dimensional array.
 * The element at <tt>(row, col)</tt> is stored at
 * <tt>start + row * stride + col * colStride</tt>.
 */
public final class Matrix {
	// a matrix has a reference to a data array, and a mapping
	// which controls the mapping of matrix elements to
	// data array elements.
	/** Underlying data array */
	protected double data[];

	/**
	 * offset, in data elements, of the 0-th element in this matrix. set to 0
	 * initially.
	 */
	protected int start;

	/** offset of the first "illegal" element in this array. */
	protected int end;

	/** index増量，沿行方向, from row <i>i</i> to <i>i+1</i> (row stride) */
	protected int stride;

	/** index増量，沿列方向, from column <i>i</i> to <i>i+1</i> */
	protected int colStride = 1;

	/** The number of rows */
	protected int rows;

	/** The number of columns */
	protected int cols;

	/**
	 * Creates an empty matrix without data; use <tt>attach</tt> to give it
	 * data.
	 */
	public Matrix() {
	}

	/**
	 * Creates a matrix backed by a new array.
	 * 
	 * @param rows
	 *            Number of rows.
	 * @param cols
	 *            Number of columns.
	 */
	public Matrix(int rows, int cols) {
		// rows*cols is int arithmetic. A negative product makes the allocation throw
		// NegativeArraySizeException. A new array holds 0.0 in every element.
		this.data = new double[rows * cols];
		this.start = 0;
		this.end = this.data.length;
		this.stride = cols;
		this.rows = rows;
		this.cols = cols;
	}

	/**
	 * Copy array to this one.
	 * 
	 * @param array
	 *            Array of rows.
	 */
	public Matrix(double[][] array) {
		this.rows = array.length;
		// At least one row is needed, because array[0] throws ArrayIndexOutOfBoundsException when
		// array is empty. The column count comes from the first row only, and each row i gets the
		// destination range rowStart(i) to rowEnd(i), which is cols elements long whatever
		// array[i].length is.
		this.cols = array[0].length;
		this.data = new double[rows * cols];
		this.start = 0;
		this.end = this.data.length;
		this.stride = cols;
		for (int i = 0; i < rows; i++) {
			odb9376.odb9406(this.data, rowStart(i), rowEnd(i),
					1, array[i], 0, colStride);
		}
	}

	/**
	 * Constructs with given data.
	 * 
	 * @param data
	 *            Data, stored row by row.
	 * @param rows
	 *            Number of rows.
	 * @param cols
	 *            Number of columns.
	 */
	public Matrix(double data[], int rows, int cols) {
		// The caller's array is kept, not copied. Writes made through set() show up in it, and
		// outside writes show up here.
		this.data = data;
		this.start = 0;
		this.end = data.length;
		this.stride = cols;
		this.rows = rows;
		this.cols = cols;
		edu.valtarix.global.Debug.check(isValid());
	}

	/**
	 * Constructs with given data.
	 * 
	 * @param data
	 *            The data array.
	 * @param start
	 *            Offset of the 0-th element of the data.
	 * @param end
	 *            Offset of the first "illegal" element in the data.
	 * @param stride
	 *            Index增量，沿行方向, from row <i>i</i> to <i>i+1</i>.
	 * @param colStride
	 *            Indexes增量，沿列方向, from column <i>i</i> to <i>i+1</i>.
	 * @param rows
	 *            Number of rows.
	 * @param cols
	 *            Number of columns.
	 */
	public Matrix(double data[], int start, int end, int stride, int colStride,
			int rows, int cols) {
		this.data = data;
		this.start = start;
		this.end = end;
		this.stride = stride;
		this.colStride = colStride;
		this.rows = rows;
		this.cols = cols;
		edu.valtarix.global.Debug.check(isValid());
	}

	/** Returns the data of this matrix. */
	public final double[] getData() {
		// This returns the backing array itself. For a view, the array also holds elements outside
		// the view, so use getStart, getStride and index to find this matrix's own elements.
		return data;
	}

	/** Returns <tt>start</tt> */
	public final int getStart() {
		return start;
	}

	public final int getEnd() {
		return end;
	}

	/** Returns <tt>stride</tt> */
	public final int getStride() {
		return stride;
	}

	/**
	 *返回沿列方向的步长
	 * 
	 * @return Index增量，沿列方向, from column <i>i</i> to <i>i+1</i>.
	 */
	public final int getColStride() {
		return colStride;
	}

	/** Returns <tt>rows</tt> */
	public final int getRows() {
		return rows;
	}

	/** Returns <tt>cols</tt> */
	public final int getCols() {
		return cols;
	}

	/**
	 * Complete statement of data内部合法性.
	 * 
	 */
	boolean isValid() {
		// These checks compare offsets only, never data.length: they need start <= end, end -
		// start >= rows*cols and stride >= cols. For rows 3, cols 4 and stride 5, at least 12
		// elements must lie between start and end.
		if (this.start >= 0 && this.end >= 0 && this.stride > 0
				&& this.rows >= 0
				&& this.cols >= 0)
			;
		else
			return false;

		// start - end > 0
		if (start > end)
			// invalid size
			return false;

		// the view must be smaller or equal to the data
		if ((end - start) < rows * cols)
			// selected elements out of range
			return false;

		if (stride < cols)
			return false;
		return true;
	}

	/**
	 * Checks that the element at (row, col) lies inside the matrix.
	 * 
	 */
	boolean isValid(int row, int col) {
		if (row >= 0 && col >= 0)
			;
		else
			return false;
		if (row < rows && col < cols)
			;
		else
			return false;
		return true;
	}

	/**
	 * Attaches the matrix to a new data.
	 * 
	 * @param data
	 *            The data array
	 * @param start
	 *            Offset of the 0-th element of the data
	 * @param end
	 *            Offset of the first "illegal" element in the data
	 * @param stride
	 *            Index增量，沿行方向, from row <i>i</i> to <i>i+1</i>
	 * @param colStride
	 *            Indexes增量，沿列方向, from column <i>i</i> to <i>i+1</i>
	 * @param rows
	 *            Number of rows
	 * @param cols
	 *            Number of columns
	 */
	public final void attach(double data[], int start, int end, int stride,
			int colStride, int rows, int cols) {
		// The old data reference is replaced, and this matrix then shares the caller's array.
		this.data = data;
		this.start = start;
		this.end = end;
		this.stride = stride;
		this.colStride = colStride;
		this.rows = rows;
		this.cols = cols;
		// stride, colStride, rows and cols are given explicitly, so this can describe a strided
		// view of an array shared with other matrices.
		edu.valtarix.global.Debug.check(isValid());
	}

	/**
	 * Attaches the matrix to a new data.
	 * 
	 * @param data
	 *            The data array
	 * @param start
	 *            Offset of the 0-th element of the data
	 * @param end
	 *            Offset of the first "illegal" element in the data
	 * @param rows
	 *            Number of rows
	 * @param cols
	 *            Number of columns
	 */
	public final void attach(double[] data, int start, int end, int rows,
			int cols) {
		this.data = data;
		this.start = start;
		this.end = end;
		// stride is set to cols, so the rows must lie packed one after another from start.
		this.stride = cols;
		this.colStride = 1;
		this.rows = rows;
		this.cols = cols;
		edu.valtarix.global.Debug.check(isValid());
	}

	/**
	 * Attaches the matrix to a new data, using the whole array and the given
	 * rows/columns.
	 * 
	 * @param data
	 *            The data array
	 * @param rows
	 *            Number of rows
	 * @param cols
	 *            Number of columns
	 */
	public final void attach(double data[], int rows, int cols) {
		this.data = data;
		this.start = 0;
		this.end = data.length;
		this.stride = cols;
		this.colStride = 1;
		this.rows = rows;
		this.cols = cols;
		edu.valtarix.global.Debug.check(isValid());
	}

	/**
	 * Assigns the values of another matrix to this one. Requires that the
	 * shapes are equal.
	 */
	public final void assign(double[] arr2, int start2, int end2, int stride2,
			int colStride2, int rows2, int cols2) {
		Debug.check(isValid());
		Debug.check(rows == rows2);
		Debug.check(cols == cols2);

		// Fast path: the source range holds exactly rows2*cols2*colStride2 elements and this
		// matrix reports itself contiguous. The whole range this.start..this.end is then passed in
		// a single call instead of row by row.
		if ((end2 - start2) == rows2 * cols2 * colStride2 &&isContiguous()) {
			// copy fast, contiguous
			odb9376.odb9406(
					this.data, this.start, this.end, colStride, 
					arr2, start2, colStride2);
			return;
		}

		// Source row row begins at start2 + row*stride2. For example, start2 4 and stride2 10 put
		// row 2 at 24.
		for (int row = 0; row < rows2; row++) {
			odb9376.odb9406(
					this.data, this.rowStart(row), this.rowEnd(row), colStride, 
					arr2, start2 + (row * stride2), colStride2);
		}
	}

	/**
	 * Assigns the values of another matrix to this one. Requires that the
	 * shapes are equal.
	 */
	public final void assign(double[] arr2, int start2, int end2, int rows2,
			int cols2) {
		Debug.check(isValid());
		Debug.check(rows == rows2);
		Debug.check(cols == cols2);

		if ((end2 - start2) == rows2 * cols2 * 1 &&isContiguous()) {
			// copy fast, contiguous
			odb9376.odb9406(
					this.data, this.start, this.end, colStride, 
					arr2, start2, 1);
			return;
		}

		// Source rows are taken stride elements apart, the same spacing as this matrix's rows.
		for (int row = 0; row < rows2; row++) {
			odb9376.odb9406(
					this.data, this.rowStart(row), this.rowEnd(row), colStride, 
					arr2, start2 + (row * stride), 1);
		}
	}

	/**
	 * Assigns the values of another matrix to this one. Requires that the
	 * shapes are equal.
	 */
	public final void assign(double[] arr2, int rows2, int cols2) {
		Debug.check(isValid());
		Debug.check(rows == rows2);
		Debug.check(cols == cols2);

		if (!isContiguous()) {
			for (int row = 0; row < rows2; row++) {
				// The source is read as packed rows, with row row beginning at row*cols2 in arr2.
				// For example, cols2 3 puts row 2 at 6.
				odb9376.odb9406(this.data, this.rowStart(row), this
						.rowEnd(row), colStride, arr2, row * cols2, 1);
			}
			return;
		}
		odb9376.odb9406(this.data, this.start, this.end, colStride, arr2, 0,
					1);

	}

	/**
	 * Returns a 2-D array equivalent to this one.
	 * 
	 * @return A 2-D array.
	 */
	public final double[][] toArray2D() {
		Debug.check(isValid());

		double fixed[][] = new double[rows][cols];
		for (int i = 0; i < rows; i++) {
			// Each output row is a new array of cols elements, so the result does not share
			// storage with data.
			odb9376.odb9406(fixed[i], 0, cols, 1, data, rowStart(i), colStride);
		}
		return fixed;
	}

	public final String toString() {
		StringBuffer buf = new StringBuffer();
		buf.append("\n");
		for (int i = 0; i < rows; i++) {
			for (int j = 0; j < cols; j++) {
				// Each element is preceded by one space. A 1x2 matrix holding 1 and 2 prints as a
				// newline, " 1.0 2.0", a newline, then a final newline.
				String el = " " + this.get(i, j);
				buf.append(el);
			}
			buf.append("\n");
		}
		buf.append("\n");
		return buf.toString();
	}

	/**
	 * Forces the matrix to be backed by its own dense 1-D array, with all
	 * indexes 0-based.
	 */
	public final void compact() {
		Debug.check(isValid());

		int requiredSize = rows * cols;
		if (this.length() != requiredSize) {
			double newData[] = new double[requiredSize];
			// copy row by row into the dense array
			for (int r = 0; r < rows; r++) {
				odb9376.odb9406(newData, ((r * cols)), ((r * cols) + cols),
						1, this.data, rowStart(r), colStride);
			}
			// rowStart(r) reads the old start and stride, so the copy above must finish before
			// these fields are reset.
			data = newData;
			start = 0;
			end = requiredSize;
			stride = cols;
			colStride = 1;
		} else {
			// This branch runs when the view spans exactly rows*cols elements. It leaves stride as
			// it is and relies on stride already equalling cols, which is checked below.
			this.data = odb9376.odb6217(data, start, end, 1);
			start = 0;
			end = requiredSize;
			// stride
			edu.valtarix.global.Debug.check(stride == cols);
			// colStride
			edu.valtarix.global.Debug.check(true);
		}
	}

	/**
	 * Creates a new compacted matrix from a one-dimensional array.
	 */
	public final static Matrix of(double[] arr, int start, int end,
			int stride, int colStride, int rows, int cols) {
		Matrix chunk = new Matrix(arr, start, end, stride, colStride, rows,
				cols);
		// compact() leaves the new matrix with start 0, and with stride equal to cols.
		chunk.compact();
		return chunk;
	}

	/**
	 * Creates a new compacted matrix from a one-dimensional array.
	 */
	public final static Matrix of(double[] arr, int rows, int cols) {
		// The whole array is used as the bound, with stride cols and colStride 1, so arr must hold
		// rows packed one after another.
		return Matrix.of(arr, 0, arr.length, cols, 1, rows, cols);
	}

	/**
	 * Creates a new matrix having exactly the same content as this one.
	 * 
	 * @return A compacted copy of the matrix.
	 */
	public final Matrix copy() {
		return Matrix.of(this.data, this.start, this.end, this.stride,
				this.colStride, this.rows, this.cols);
	}

	/**
	 * Returns a copy of <tt>y</tt> if it overlaps this matrix, otherwise
	 * <tt>y</tt> itself.
	 */
	public Matrix copyIfOverlapping(Matrix y) {
		// When there is no overlap, y itself is returned, so callers must not assume a new object.
		if (this.overlap(y))
			return y.copy();
		else
			return y;
	}

	/**
	 * Returns a copy of <tt>y</tt> if it overlaps this matrix, otherwise
	 * <tt>y</tt> itself.
	 */
	public odb9374 copyIfOverlapping(odb9374 y) {
		if (this.overlap(y))
			return y.copy();
		else
			return y;
	}

	/**
	 * Gets a data index for given matrix coordinates.
	 */
	public final int index(int row, int col) {
		// Worked example: with start 2 and stride 5, element (1, 3) sits at 2 + 1*5 + 3*1 = 10.
		return start + row * stride + col * colStride;
	}

	/** return data length */
	public final int length() {
		// This counts every data element between start and end, row gaps included, so for a view
		// it can be larger than size().
		return end - start;
	}

	/**
	 * rowStart的坐标位置
	 */
	public final int rowStart(int row) {
		// isValid(row, 0) needs cols > 0, so this check fails for every row of a zero-column
		// matrix.
		edu.valtarix.global.Debug.check(isValid(row, 0));
		return start + row * stride;
	}

	/**
	 * rowEnd的坐标位置
	 */
	public final int rowEnd(int row) {
		edu.valtarix.global.Debug.check(isValid(row, 0));
		// This is an exclusive end. For start 0, stride 5 and cols 4, row 2 spans 10 to 14, and
		// index 14 is not part of the row.
		return start + row * stride + cols * colStride;
	}

	/**
	 * colStart的坐标位置
	 */
	public final int colStart(int col) {
		edu.valtarix.global.Debug.check(isValid(0, col));
		return start + col * colStride;
	}

	/**
	 * colEnd的坐标位置
	 */
	public final int colEnd(int col) {
		edu.valtarix.global.Debug.check(isValid(0, col));
		// This is the exclusive end of a column walked in steps of stride. For start 0, stride 5
		// and rows 3, column 2 has elements 2, 7 and 12 and ends at 17.
		return start + rows * stride + col * colStride;
	}

	/**
	 * 行末至下一行首之间的数据长度
	 */
	public final int rowGap() {
		// This counts the unused data elements between the end of one row and the start of the
		// next. Stride 5 and cols 4 leave a gap of 1.
		return stride - cols * colStride;
	}

	/**
	 * 列末至下一列首之间的数据长度
	 */
	public final int colGap() {
		return colStride - rows * stride;
	}

	/**
	 * geometrically contiguous
	 */
	public final boolean isContiguous() {
		if (stride == cols * colStride && end - start == rows * cols * colStride)
			return true;
		else
			return false;
	}

	/**
	 * 一个行向量所占的数据长度
	 */
	public final int rowSpan() {
		return cols * colStride;
	}

	/**
	 * Returns true if both arguments overlap in backing data; false otherwise.
	 */
	public boolean overlap(Matrix y) {
		return odb9376.overlap(data, start, end, 1, 
				y.data, y.start, y.end, 1);
	}

	/**
	 * Returns true if both arguments overlap in backing data; false otherwise.
	 */
	public boolean overlap(odb9374 y) {
		return odb9376.overlap(data, start, end, 1,
				y.data, y.start, y.end, 1);
	}

	/** a columnのData-length = stride*rows */
	public final int columnSpan() {
		// For stride 5 and rows 3 this gives 15, row gaps included.
		return stride * rows;
	}

	/**
	 * Returns the number of matrix cells; <tt>size = rows()*cols()</tt>.
	 * 
	 * @return the number of cells.
	 * @see #size(int)
	 */
	public final int size() {
		return rows * cols;
	}

	/**
	 *  Returns size of a specified dimension: <tt>rows</tt> or <tt>cols</tt>.
	 * @param dimension
	 *            0--rows; 1--cols
	 * @return 本维数据量
	 */
	public final int size(int dimension) {
		if (dimension == 0)
			return rows;
		if (dimension == 1)
			return cols;
		// Only 0 and 1 are dimensions. Any other value reaches Debug.check(false) and then yields
		// -1.
		edu.valtarix.global.Debug.check(false);
		return -1;
	}

	/** Dimension of the array */
	public final int dimensions() {
		return 2;
	}

	/**
	 * Returns a new <tt>int</tt> array filled with the size in each
	 * dimensional.
	 * 
	 * @return A new <tt>int</tt> array filled with the size in each
	 *         dimensional.
	 */
	public final int[] shape() {
		int[] shape = new int[2];
		shape[0] = rows;
		shape[1] = cols;
		return shape;
	}

	/**
	 * Not supported.
	 * 
	 * @param shape
	 *            the size of each dimension.
	 */
	public final void setShape(int[] shape) {
		edu.valtarix.global.Debug.check(false);
	}

	/**
	 * Not supported.
	 * 
	 * @return always true.
	 */
	public boolean isUnsupported() {
		edu.valtarix.global.Debug.check(false);
		return true;
	}

	/** Not supported. */
	public final void unsupportedA() {
		edu.valtarix.global.Debug.check(false);
	}
	/** Not supported. */
	public final void unsupportedB() {
		edu.valtarix.global.Debug.check(false);
	}

	/**
	 * Returns the element at <tt>row,col</tt>.
	 * 
	 * @param row
	 *            Row index
	 * @param col
	 *            Column index
	 * @return The element.
	 */

	public final double get(int row, int col) {
		edu.valtarix.global.Debug.check(isValid(row, col));
		// This is the same formula as index(), written out inline.
		return data[start + row * stride + col * colStride];
	}

	/**
	 * Set the value for given row,col.
	 */
	public final void set(int row, int col, double value) {
		edu.valtarix.global.Debug.check(isValid(row, col));
		data[start + row * stride + col * colStride] = value;
	}

	// --------------------------------------------------------
	// 2D-Data Views
	
	/**
	 * Attaches <tt>submatrix</tt> as a view of this matrix. The view is
	 * <i>not</i> a copy, i.e. it is backed by the receiver, which means that
	 * changes in the receiver also will show up in the view and vice versa.
	 * Use <tt>copy()</tt> if you want to obtain a matrix which does not share
	 * data with the receiver.
	 * 
	 * @param row0
	 *            Starting row.
	 * @param row1
	 *            Ending row.
	 * @param row_step
	 *            Step along rows.
	 * @param col0
	 *            Starting column.
	 * @param col1
	 *            Ending column.
	 * @param col_step
	 *            Step along columns.
	 * @param submatrix
	 *            Matrix to receive the view.
	 */
	public final void getView(int row0, int row1, int row_step, int col0,
			int col1, int col_step, Matrix submatrix) {
			// The view's start and end are the data indexes of (row0, col0) and (row1, col1). Its
			// row and column counts use integer division, so a partial last step is dropped: rows
			// 1 to 6 with row_step 2 give (6-1)/2 = 2 rows. row_step and col_step must be
			// non-zero, or the division throws ArithmeticException.
			submatrix.attach(this.data, index(row0, col0), index(row1, col1),
				this.stride * row_step, this.colStride * col_step,
				(row1 - row0) / row_step, (col1 - col0) / col_step);
		edu.valtarix.global.Debug.check(submatrix.isValid());
	}

	/**
	 * Returns a view of this matrix, backed by the receiver. Use
	 * <tt>copy()</tt> if you want to obtain a matrix which does not share
	 * data with the receiver.
	 * 
	 * @param row0
	 *            Starting row.
	 * @param row1
	 *            Ending row.
	 * @param row_step
	 *            Step along rows.
	 * @param col0
	 *            Starting column.
	 * @param col1
	 *            Ending column.
	 * @param col_step
	 *            Step along columns.
	 */
	public final Matrix view(int row0, int row1, int row_step, int col0,
			int col1, int col_step) {
		Matrix submatrix = new Matrix();
		getView(row0, row1, row_step, col0, col1, col_step, submatrix);
		return submatrix;
	}

	/**
	 * Attaches <tt>submatrix</tt> as a view of this matrix, backed by the
	 * receiver. Use <tt>copy()</tt> if you want to obtain a matrix which does
	 * not share data with the receiver.
	 * 
	 * @param row0
	 *            Starting row.
	 * @param row1
	 *            Ending row.
	 * @param col0
	 *            Starting column.
	 * @param col1
	 *            Ending column.
	 * @param submatrix
	 *            Matrix to receive the view.
	 */
	public final void getView(int row0, int row1, int col0, int col1,
			Matrix submatrix) {
		// The view keeps this matrix's stride, so its rows still skip the columns outside
		// col0..col1. Example: on a 4x6 matrix with start 0, rows 1..3 and columns 2..5 give start
		// 8, end 23, 2 rows of 3 columns and stride 6.
		submatrix.attach(this.data, index(row0, col0), index(row1, col1),
				this.stride, this.colStride, row1 - row0, col1 - col0);
		edu.valtarix.global.Debug.check(submatrix.isValid());
	}

	/**
	 * Returns a view of this matrix, backed by the receiver. Use
	 * <tt>copy()</tt> if you want to obtain a matrix which does not share
	 * data with the receiver.
	 * 
	 * @param row0
	 *            Starting row.
	 * @param row1
	 *            Ending row.
	 * @param col0
	 *            Starting column.
	 * @param col1
	 *            Ending column.
	 */
	public final Matrix view(int row0, int row1, int col0,
			int col1) {
		Matrix submatrix = new Matrix();
		getView(row0, row1, col0, col1, submatrix);
		return submatrix;
	}

	/**
	 * Attaches <tt>submatrix</tt> as a view of a range of rows, backed by the
	 * receiver.
	 * 
	 * @param row0
	 *            Starting row.
	 * @param row1
	 *            Ending row.
	 * @param row_step
	 *            Step along rows.
	 * @param submatrix
	 *            Matrix to receive the view.
	 */
	public final void getRowRangeView(int row0, int row1, int row_step,
			Matrix submatrix) {
		getView(row0, row1, row_step, 0, this.cols, 1, submatrix);
	}

	/**
	 * Returns a view of a range of rows, backed by the receiver.
	 * 
	 * @param row0
	 *            Starting row.
	 * @param row1
	 *            Ending row.
	 * @param row_step
	 *            Step along rows.
	 */
	public final Matrix rowRangeView(int row0, int row1,
			int row_step) {
		Matrix submatrix = new Matrix();
		getRowRangeView(row0, row1, row_step, submatrix);
		return submatrix;
	}

	/**
	 * Attaches <tt>submatrix</tt> as a view of a range of rows, backed by the
	 * receiver.
	 * 
	 * @param row0
	 *            Starting row.
	 * @param row1
	 *            Ending row.
	 * @param submatrix
	 *            Matrix to receive the view.
	 */
	public final void getRowRangeView(int row0, int row1, Matrix submatrix) {
		getView(row0, row1, 0, this.cols, submatrix);
	}

	/**
	 * Returns a view of a range of rows, backed by the receiver.
	 * 
	 * @param row0
	 *            Starting row.
	 * @param row1
	 *            Ending row.
	 */
	public final Matrix rowRangeView(int row0, int row1) {
		Matrix submatrix = new Matrix();
		getRowRangeView(row0, row1, submatrix);
		return submatrix;
	}

	/**
	 * Attaches <tt>vector</tt> as a view of part of a row, backed by the
	 * receiver.
	 * 
	 * @param row
	 *            The row to return.
	 * @param start
	 *            Starting column.
	 * @param end
	 *            Ending column.
	 * @param step
	 *            Step along columns.
	 * @param vector
	 *            Vector to receive the row view.
	 */
	public final void getRowView(int row, int start, int end,
			int step, odb9374 vector) {
		// The end is the data index of column end in the same row, an exclusive bound. Elements
		// are colStride*step apart.
		vector.attach(data, index(row, start), index(row, end), colStride * step);
		edu.valtarix.global.Debug.check(vector.isValid());
	}

	/**
	 * Returns a view of part of a row, backed by the receiver.
	 * 
	 * @param row
	 *            The row to return.
	 * @param start
	 *            Starting column.
	 * @param end
	 *            Ending column.
	 * @param step
	 *            Step along columns.
	 */
	public final odb9374 rowView(int row, int start, int end,
			int step) {
		odb9374 vector = new odb9374();
		getRowView(row, start, end, step, vector);
		return vector;
	}

	/**
	 * Attaches <tt>vector</tt> as a view of part of a row, backed by the
	 * receiver.
	 * 
	 * @param row
	 *            The row to return.
	 * @param start
	 *            Starting column.
	 * @param end
	 *            Ending column.
	 * @param vector
	 *            Vector to receive the row view.
	 */
	public final void getRowView(int row, int start, int end,
			odb9374 vector) {
		vector.attach(data, index(row, start), index(row, end), colStride);
		edu.valtarix.global.Debug.check(vector.isValid());
	}

	/**
	 * Returns a view of part of a row, backed by the receiver.
	 * 
	 * @param row
	 *            The row to return.
	 * @param start
	 *            Starting column.
	 * @param end
	 *            Ending column.
	 */
	public final odb9374 rowView(int row, int start, int end) {
		odb9374 vector = new odb9374();
		getRowView(row, start, end, vector);
		return vector;
	}

	/**
	 * Attaches <tt>vector</tt> as a view of a row, backed by the receiver.
	 * 
	 * @param row
	 *            The row to return.
	 * @param step
	 *            Step along columns.
	 * @param vector
	 *            The vector to receive the row view.
	 */
	public final void getRowView(int row, int step, odb9374 vector) {
		getRowView(row, 0, this.cols, step, vector);
	}

	/**
	 * Returns a view of a row, backed by the receiver.
	 * 
	 * @param row
	 *            The row to return.
	 * @param step
	 *            Step along columns.
	 */
	public final odb9374 rowView(int row, int step) {
		odb9374 vector = new odb9374();
		getRowView(row, step, vector);
		return vector;
	}

	/**
	 * Attaches <tt>vector</tt> as a view of a row, backed by the receiver.
	 * 
	 * @param row
	 *            The row to return.
	 * @param vector
	 *            The vector to receive the row view.
	 */
	public final void getRowView(int row, odb9374 vector) {
		getRowView(row, 0, this.cols, vector);
	}

	/**
	 * Returns a view of a row, backed by the receiver.
	 * 
	 * @param row
	 *            The row to return.
	 */
	public final odb9374 rowView(int row) {
		odb9374 vector = new odb9374();
		getRowView(row, vector);
		return vector;
	}

	/**
	 * Attaches <tt>submatrix</tt> as a view of a range of columns, backed by
	 * the receiver.
	 * 
	 * @param col0
	 *            Starting column.
	 * @param col1
	 *            Ending column.
	 * @param col_step
	 *            Step along columns.
	 * @param submatrix
	 *            Matrix to receive the view.
	 */
	public final void getColRangeView(int col0, int col1,
			int col_step, Matrix submatrix) {
		getView(0, this.rows, 1, col0, col1, col_step, submatrix);
	}

	/**
	 * Returns a view of a range of columns, backed by the receiver.
	 * 
	 * @param col0
	 *            Starting column.
	 * @param col1
	 *            Ending column.
	 * @param col_step
	 *            Step along columns.
	 */
	public final Matrix colRangeView(int col0, int col1,
			int col_step) {
		Matrix submatrix = new Matrix();
		getColRangeView(col0, col1, col_step, submatrix);
		return submatrix;
	}

	/**
	 * Attaches <tt>submatrix</tt> as a view of a range of columns, backed by
	 * the receiver.
	 * 
	 * @param col0
	 *            Starting column.
	 * @param col1
	 *            Ending column.
	 * @param submatrix
	 *            Matrix to receive the view.
	 */
	public final void getColRangeView(int col0, int col1,
			Matrix submatrix) {
		getView(0, this.rows, col0, col1, submatrix);
	}

	/**
	 * Returns a view of a range of columns, backed by the receiver.
	 * 
	 * @param col0
	 *            Starting column.
	 * @param col1
	 *            Ending column.
	 */
	public final Matrix colRangeView(int col0, int col1) {
		Matrix submatrix = new Matrix();
		getColRangeView(col0, col1, submatrix);
		return submatrix;
	}

	/**
	 * Attaches <tt>vector</tt> as a view of part of a column, backed by the
	 * receiver.
	 * 
	 * @param col
	 *            The column to return.
	 * @param row0
	 *            Starting row.
	 * @param row1
	 *            Ending row.
	 * @param step
	 *            Step along rows.
	 * @param vector
	 *            Vector to receive the column view.
	 */
	public final void getColView(int col, int row0, int row1,
			int step, odb9374 vector) {
		// Successive column elements are step*stride apart, and the end is the index of row1 in
		// the same column, an exclusive bound. For start 0, stride 5, column 1 and rows 0..3 with
		// step 1, this gives 1, 6 and 11, with end 16.
		vector.attach(data, index(row0, col), index(row1, col), step * this.stride);
		edu.valtarix.global.Debug.check(vector.isValid());
	}

	/**
	 * Returns a view of part of a column, backed by the receiver.
	 * 
	 * @param col
	 *            The column to return.
	 * @param row0
	 *            Starting row.
	 * @param row1
	 *            Ending row.
	 * @param step
	 *            Step along rows.
	 */
	public final odb9374 colView(int col, int row0, int row1,
			int step) {
		odb9374 vector = new odb9374();
		getColView(col, row0, row1, step, vector);
		return vector;
	}

	/**
	 * Attaches <tt>vector</tt> as a view of part of a column, backed by the
	 * receiver.
	 * 
	 * @param col
	 *            The column to return.
	 * @param row0
	 *            Starting row.
	 * @param row1
	 *            Ending row.
	 * @param vector
	 *            Vector to receive the column view.
	 */
	public final void getColView(int col, int row0, int row1, odb9374 vector) {
		vector.attach(data, index(row0, col), index(row1, col), this.stride);
		edu.valtarix.global.Debug.check(vector.isValid());
	}

	/**
	 * Returns a view of part of a column, backed by the receiver.
	 * 
	 * @param col
	 *            The column to return.
	 * @param row0
	 *            Starting row.
	 * @param row1
	 *            Ending row.
	 */
	public final odb9374 colView(int col, int row0, int row1) {
		odb9374 vector = new odb9374();
		getColView(col, row0, row1, vector);
		return vector;
	}

	/**
	 * Attaches <tt>vector</tt> as a view of a column, backed by the receiver.
	 * 
	 * @param col
	 *            The column to return.
	 * @param step
	 *            Step along rows.
	 * @param vector
	 *            Vector to receive the column view.
	 */
	public final void getColView(int col, int step, odb9374 vector) {
		getColView(col, 0, this.rows, step, vector);
	}

	/**
	 * Returns a view of a column, backed by the receiver.
	 * 
	 * @param col
	 *            The column to return.
	 * @param step
	 *            Step along rows.
	 */
	public final odb9374 colView(int col, int step) {
		odb9374 vector = new odb9374();
		getColView(col, step, vector);
		return vector;
	}

	/**
	 * Attaches <tt>vector</tt> as a view of a column, backed by the receiver.
	 * 
	 * @param col
	 *            The column to return.
	 * @param vector
	 *            Vector to receive the column view.
	 */
	public final void getColView(int col, odb9374 vector) {
		getColView(col, 0, this.rows, vector);
	}

	/**
	 * Returns a view of a column, backed by the receiver.
	 * 
	 * @param col
	 *            The column to return.
	 */
	public final odb9374 colView(int col) {
		odb9374 vector = new odb9374();
		getColView(col, vector);
		return vector;
	}

	// ---------------------------------------------
	// 2D-Data Copy

	/**
	 * Copies a submatrix into <tt>submatrix</tt>. Indices row0&lt;=i&lt;row1
	 * and col0&lt;=j&lt;col1.
	 * 
	 * @param row0
	 *            Starting row.
	 * @param row1
	 *            Ending row.
	 * @param row_step
	 *            Step along rows.
	 * @param col0
	 *            Starting column.
	 * @param col1
	 *            Ending column.
	 * @param col_step
	 *            Step along columns.
	 * @param submatrix
	 *            Matrix to receive the copy.
	 */
	public final void get(int row0, int row1, int row_step, int col0,
			int col1, int col_step, Matrix submatrix) {
		// Unlike getView, this copies values into the existing storage of submatrix. submatrix
		// must already have (row1-row0)/row_step rows and (col1-col0)/col_step columns, and assign
		// checks both with Debug.check.
		submatrix.assign(this.data, index(row0, col0), index(row1, col1),
				this.stride * row_step, this.colStride * col_step,
				(row1 - row0) / row_step, (col1 - col0) / col_step);
		edu.valtarix.global.Debug.check(submatrix.isValid());
	}

	/**
	 * Returns a new matrix holding a copy of the given submatrix.
	 * 
	 * @param row0
	 *            Starting row.
	 * @param row1
	 *            Ending row.
	 * @param row_step
	 *            Step along rows.
	 * @param col0
	 *            Starting column.
	 * @param col1
	 *            Ending column.
	 * @param col_step
	 *            Step along columns.
	 */
	public final Matrix copyView(int row0, int row1, int row_step, int col0,
			int col1, int col_step) {
		// A view is built first and then copied, so the result has the compacted layout.
		return view(row0, row1, row_step, col0, col1, col_step).copy();
	}

	/**
	 * Copies a submatrix into <tt>submatrix</tt>. Indices row0&lt;=i&lt;row1
	 * and col0&lt;=j&lt;col1.
	 * 
	 * @param row0
	 *            Starting row.
	 * @param row1
	 *            Ending row.
	 * @param col0
	 *            Starting column.
	 * @param col1
	 *            Ending column.
	 * @param submatrix
	 *            Matrix to receive the copy.
	 */
	public final void get(int row0, int row1, int col0, int col1,
			Matrix submatrix) {
		// submatrix must already have row1-row0 rows and col1-col0 columns.
		submatrix.assign(this.data, index(row0, col0), index(row1, col1),
				this.stride, this.colStride, row1 - row0, col1 - col0);
		edu.valtarix.global.Debug.check(submatrix.isValid());
	}

	/**
	 * Returns a new matrix whose content is designated by the given rows and
	 * cols. Indices row0&lt;=i&lt;row1 and col0&lt;=j&lt;col1.
	 * 
	 * @param row0
	 *            Starting row.
	 * @param row1
	 *            Ending row.
	 * @param col0
	 *            Starting column.
	 * @param col1
	 *            Ending column.
	 */
	public final Matrix copyView(int row0, int row1, int col0, int col1) {
		return view(row0, row1, col0, col1).copy();
	}

	/**
	 * Copies a range of rows into <tt>submatrix</tt>, in the given row step.
	 * 
	 * @param row0
	 *            Starting row.
	 * @param row1
	 *            Ending row.
	 * @param row_step
	 *            Step along rows.
	 * @param submatrix
	 *            Matrix to receive the copy.
	 */
	public final void getRow(int row0, int row1, int row_step,
			Matrix submatrix) {
		this.get(row0, row1, row_step, 0, cols, 1, submatrix);
	}

	/**
	 * Returns a new matrix holding a copy of a range of rows.
	 * 
	 * @param row0
	 *            Starting row.
	 * @param row1
	 *            Ending row.
	 * @param row_step
	 *            Step along rows.
	 */
	public final Matrix copyRowRange(int row0, int row1, int row_step) {
		return rowRangeView(row0, row1, row_step).copy();
	}

	/**
	 * Copies a range of rows into <tt>submatrix</tt>.
	 * 
	 * @param row0
	 *            Starting row.
	 * @param row1
	 *            Ending row.
	 * @param submatrix
	 *            Matrix to receive the copy.
	 */
	public final void getRow(int row0, int row1, Matrix submatrix) {
		this.get(row0, row1, 0, cols, submatrix);
	}

	/**
	 * Returns a new matrix holding a copy of a range of rows.
	 * 
	 * @param row0
	 *            Starting row.
	 * @param row1
	 *            Ending row.
	 */
	public final Matrix copyRowRange(int row0, int row1) {
		return rowRangeView(row0, row1).copy();
	}

	/**
	 * Copies part of a row into <tt>vector</tt>.
	 * 
	 * @param row
	 *            The row to return.
	 * @param start
	 *            Starting column.
	 * @param end
	 *            Ending column.
	 * @param step
	 *            Step along columns.
	 * @param vector
	 *            Vector to receive the row copy.
	 */
	public final void getRow(int row, int start, int end, int step,
			odb9374 vector) {
		vector.assign(data, index(row, start), index(row, end), colStride * step);
		edu.valtarix.global.Debug.check(vector.isValid());
	}

	/**
	 * Returns a new vector holding a copy of part of a row.
	 * 
	 * @param row
	 *            The row to return.
	 * @param start
	 *            Starting column.
	 * @param end
	 *            Ending column.
	 * @param step
	 *            Step along columns.
	 */
	public final odb9374 copyRow(int row, int start, int end, int step) {
		return rowView(row, start, end, step).copy();
	}

	/**
	 * Copies part of a row into <tt>vector</tt>.
	 * 
	 * @param row
	 *            The row to return.
	 * @param start
	 *            Starting column.
	 * @param end
	 *            Ending column.
	 * @param vector
	 *            Vector to receive the row copy.
	 */
	public final void getRow(int row, int start, int end, odb9374 vector) {
		vector.assign(data, index(row, start), index(row, end), colStride);
		edu.valtarix.global.Debug.check(vector.isValid());
	}

	/**
	 * Returns a new vector holding a copy of part of a row.
	 * 
	 * @param row
	 *            The row to return.
	 * @param start
	 *            Starting column.
	 * @param end
	 *            Ending column.
	 */
	public final odb9374 copyRow(int row, int start, int end) {
		return rowView(row, start, end).copy();
	}

	/**
	 * Copies a row into <tt>vector</tt>.
	 * 
	 * @param row
	 *            The row to return.
	 * @param step
	 *            Step along columns.
	 * @param vector
	 *            Vector to receive the row copy.
	 */
	public final void getRow(int row, int step, odb9374 vector) {
		this.getRow(row, 0, cols, step, vector);
	}

	/**
	 * Returns a new vector holding a copy of a row.
	 * 
	 * @param row
	 *            The row to return.
	 * @param step
	 *            Step along columns.
	 */
	public final odb9374 copyRow(int row, int step) {
		return rowView(row, step).copy();
	}

	/**
	 * Copies a row into <tt>vector</tt>.
	 * 
	 * @param row
	 *            The row to return.
	 * @param vector
	 *            Vector to receive the row copy.
	 */
	public final void getRow(int row, odb9374 vector) {
		vector.assign(data, rowStart(row), rowEnd(row), colStride);
		edu.valtarix.global.Debug.check(vector.isValid());
	}

	/**
	 * Returns a new vector holding a copy of a row.
	 * 
	 * @param row
	 *            The row to return.
	 */
	public final odb9374 getRow(int row) {
		return rowView(row).copy();
	}

	/**
	 * Copies a range of columns into <tt>submatrix</tt>, in the given column
	 * step.
	 * 
	 * @param col0
	 *            Starting column.
	 * @param col1
	 *            Ending column.
	 * @param col_step
	 *            Step along columns.
	 * @param submatrix
	 *            Matrix to receive the copy.
	 */
	public final void getColRange(int col0, int col1, int col_step,
			Matrix submatrix) {
		this.get(0, rows, 1, col0, col1, col_step, submatrix);
	}

	/**
	 * Returns a new matrix holding a copy of a range of columns.
	 * 
	 * @param col0
	 *            Starting column.
	 * @param col1
	 *            Ending column.
	 * @param col_step
	 *            Step along columns.
	 */
	public final Matrix copyColRange(int col0, int col1, int col_step) {
		return colRangeView(col0, col1, col_step).copy();
	}

	/**
	 * Copies a range of columns into <tt>submatrix</tt>.
	 * 
	 * @param col0
	 *            Starting column.
	 * @param col1
	 *            Ending column.
	 * @param submatrix
	 *            Matrix to receive the copy.
	 */
	public final void getColRange(int col0, int col1, Matrix submatrix) {
		this.get(0, rows, col0, col1, submatrix);
	}

	/**
	 * Returns a new matrix holding a copy of a range of columns.
	 * 
	 * @param col0
	 *            Starting column.
	 * @param col1
	 *            Ending column.
	 */
	public final Matrix copyColRange(int col0, int col1) {
		return colRangeView(col0, col1).copy();
	}

	/**
	 * Copies part of a column into <tt>vector</tt>.
	 * 
	 * @param col
	 *            The column to return.
	 * @param row0
	 *            Starting row.
	 * @param row1
	 *            Ending row.
	 * @param step
	 *            Step along rows.
	 * @param vector
	 *            Vector to receive the column copy.
	 */
	public final void getCol(int col, int row0, int row1, int step,
			odb9374 vector) {
		vector.assign(data, index(row0, col), index(row1, col), step * stride);
		edu.valtarix.global.Debug.check(vector.isValid());
	}

	/**
	 * Returns a new vector holding a copy of part of a column.
	 * 
	 * @param col
	 *            The column to return.
	 * @param row0
	 *            Starting row.
	 * @param row1
	 *            Ending row.
	 * @param step
	 *            Step along rows.
	 */
	public final odb9374 copyCol(int col, int row0, int row1, int step) {
		return colView(col, row0, row1, step).copy();
	}

	/**
	 * Copies part of a column into <tt>vector</tt>.
	 * 
	 * @param col
	 *            The column to return.
	 * @param row0
	 *            Starting row.
	 * @param row1
	 *            Ending row.
	 * @param vector
	 *            Vector to receive the column copy.
	 */
	public final void getCol(int col, int row0, int row1, odb9374 vector) {
		vector.assign(data, index(row0, col), index(row1, col), this.stride);
		edu.valtarix.global.Debug.check(vector.isValid());
	}

	/**
	 * Returns a new vector holding a copy of part of a column.
	 * 
	 * @param col
	 *            The column to return.
	 * @param row0
	 *            Starting row.
	 * @param row1
	 *            Ending row.
	 */
	public final odb9374 copyCol(int col, int row0, int row1) {
		return colView(col, row0, row1).copy();
	}

	/**
	 * Copies a column into <tt>vector</tt>.
	 * 
	 * @param col
	 *            The column to return.
	 * @param step
	 *            Step along rows.
	 * @param vector
	 *            Vector to receive the column copy.
	 */
	public final void getCol(int col, int step, odb9374 vector) {
		getCol(col, 0, rows, step, vector);
	}

	/**
	 * Returns a new vector holding a copy of a column.
	 * 
	 * @param col
	 *            The column to return.
	 * @param step
	 *            Step along rows.
	 */
	public final odb9374 copyCol(int col, int step) {
		return colView(col, step).copy();
	}

	/**
	 * Copies a column into <tt>vector</tt>.
	 * 
	 * @param col
	 *            The column to return.
	 * @param vector
	 *            Vector to receive the column copy.
	 */
	public final void getCol(int col, odb9374 vector) {
		getCol(col, 0, this.rows, vector);
	}

	/**
	 * Returns a new vector holding a copy of a column.
	 * 
	 * @param col
	 *            The column to return.
	 */
	public final odb9374 copyCol(int col) {
		return colView(col).copy();
	}

	// ----------------------------------------------------------------------------------
	// sample-based routines

	/**
	 * Adds a value to every element. <tt>this[i,j] += x</tt>.
	 */
	public final void addInPlace(double x) {
		// A non-contiguous layout is walked row by row. Only the cols elements of each row are
		// passed, and the row gaps are not.
		if(!isContiguous()) {
			for (int row = 0; row < rows; row++) {
				odb9376.odb9383(this.data, 
						this.rowStart(row), this.rowEnd(row), 
						colStride, x);
			}
			return;
		}
			odb9376.odb9383(data, start, end, colStride, x);
		return;
	}

	/**
	 * Adds another matrix to myself. <tt>this[i,j] += x[i,j]</tt>.
	 */
	public final void addInPlace(Matrix x) {
		// This goes row by row unless both matrices report themselves contiguous. The row offsets
		// of x come from x.rowStart(row), so x must have at least as many rows as this matrix.
		if(!isContiguous() || !x.isContiguous()) {
			for (int row = 0; row < rows; row++) {
				odb9376.odb9383(this.data, 
						this.rowStart(row), this.rowEnd(row), colStride, 
						x.data, x.rowStart(row), x.colStride);
			}	
			return;
		}

		odb9376.odb9383(this.data, this.start, this.end, colStride, 
					x.data, x.start, x.colStride);
		return;
		
	}

	/**
	 * Updates every element in place, row by row.
	 */
	public final void updateInPlace() {
		// This always goes row by row, passing only the cols elements of each row, whatever the
		// layout.
		for (int row = 0; row < rows; row++) {
			odb9376.odb9426(this.data, 
					this.rowStart(row), this.rowEnd(row), colStride);
		}
		
	}
	
	// aggregates
	/** Not supported. */
	public final double unsupported() {
		edu.valtarix.global.Debug.check(false);
		return 0;
	}
	/** Not supported. */
	public final double min() {
		edu.valtarix.global.Debug.check(false);
		return 0;
	}
	/** Not supported. */
	public final double max() {
		edu.valtarix.global.Debug.check(false);
		return 0;
	}

	/**
	 * The sum of all elements.
	 */
	public final double sum() {
		double sum = 0;

		// The contiguous case returns straight from one call over start..end. Otherwise the sum of
		// each row is added into sum.
		if (isContiguous()) {
			return odb9376.sum(data, start, end, colStride);
		} else {
			for (int row = 0; row < rows; row++) {
				sum += odb9376.sum(this.data, 
						this.rowStart(row), this.rowEnd(row), colStride);
			}
		}
		return sum;
	}

	/**
	 * The sum of a row.
	 */
	public final double sumRow(int i) {
		edu.valtarix.global.Debug.check(isValid(i, 0));
		return odb9376.sum(data, rowStart(i), rowEnd(i), colStride);
	}

	/**
	 * The sum of a column.
	 */
	public final double sumCol(int j) {
		edu.valtarix.global.Debug.check(isValid(0, j));
		// colEnd(j) lies one stride past the column's last element, and stride is the spacing
		// between the elements.
		return odb9376.sum(data, colStart(j), colEnd(j), this.stride);
	}

	/**
	 * 二维矩阵的基准测试函数
	 */
	public static class Benchmark {

		static void fill(double[][] a, int x, int y) {
			for (int i = 0; i < x; i++) {
				for (int j = 0; j < y; j++) {
					a[i][j] = 1;
				}
			}
		}

		static void fill(Matrix a, int x, int y) {
			for (int i = 0; i < x; i++) {
				for (int j = 0; j < y; j++) {
					// Each write goes through set(), so it also runs the Debug.check bounds test.
					a.set(i, j, 1);
				}
			}
		}

		static double sumAll(double[][] a, int x, int y) {
			double s = 0;
			for (int i = 0; i < x; i++) {
				for (int j = 0; j < y; j++) {
					// This reads a[j][i] as well as a[i][j], so x and y must both fit within both
					// dimensions. test() uses a square 200x200 array.
					s = s + a[i][j] + a[j][i];
				}
			}
			return s;
		}

		static double sumAll(Matrix a, int x, int y) {
			double s = 0;
			for (int i = 0; i < x; i++) {
				for (int j = 0; j < y; j++) {
					// As with the array version, get(j, i) needs x and y to fit within both
					// dimensions of the matrix.
					s = s + a.get(i, j) + a.get(j, i);
				}
			}
			return s;
		}

		public static void test() {
			int x = 200;
			int y = 200;
			double[][] p = new double[x][y];
			Matrix q = new Matrix(x, y);
			int n = 1000;
			int i;
			// for Matrix
			for (i = 0; i < n; i++) {
				fill(q, x, y);
			}
			for (i = 0; i < n; i++) {
				// The result of sumAll is discarded. Each loop only repeats the same work n times.
				sumAll(q, x, y);
			}
			// for double[][]
			for (i = 0; i < n; i++) {
				fill(p, x, y);
			}
			for (i = 0; i < n; i++) {
				sumAll(p, x, y);
			}
		}
	} // end of class Benchmark

}
