/*
 * Stores matrices as plain text files and reads them back. A file holds a marker character and the
 * row count, then the same for the column count, then one element per line in row-major order;
 * write produces exactly what read parses. Vectors are handled as single-column matrices through
 * toVector and toColumnMatrix. Every failure is caught, passed to Exceptions.source, and the
 * result thrown.
 */
package edu.valtarix.math.odb1351;

import edu.valtarix.global.exceptions.Exceptions;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.PrintWriter;

public class MatrixIO {
	public MatrixIO() {
	}

	public static double[][] read(String fileName) {
		BufferedReader reader = null;
		double[][] matrix = null;
		try {
			reader = new BufferedReader(new FileReader(fileName));
			String line = reader.readLine();
			// substring(1) drops the leading marker; a file that ends early yields a null line and
			// fails here or at parseDouble.
			int rows = Integer.parseInt(line.substring(1));
			line = reader.readLine();
			int cols = Integer.parseInt(line.substring(1));
			matrix = new double[rows][cols];
			for (int row = 0; row < rows; row++) {
				for (int col = 0; col < cols; col++) {
					line = reader.readLine();
					double d = Double.parseDouble(line);
					matrix[row][col] = d;
				}
			}
			return matrix;
		} catch (Exception e) {
			throw Exceptions.source(e);
		} finally {
			// Errors on close are swallowed so they do not hide the result or the first exception.
			if (reader != null) {
				try {
					reader.close();
				} catch (Exception e) {
				}
			}
		}

	}

	public static void write(String fileName, double[][] matrix) {
		PrintWriter writer = null;
		int rows = matrix.length;
		// The column count comes from the first row, so an empty matrix throws before any file is
		// opened.
		int cols = matrix[0].length;
		try {
			writer = new PrintWriter(new FileWriter(fileName));
			writer.println("%" + (rows));
			writer.println("%" + (cols));
			for (int row = 0; row < rows; row++) {
				for (int col = 0; col < cols; col++) {
					// println of a double writes Double.toString, which Double.parseDouble reads
					// back to the same value.
					writer.println(matrix[row][col]);
				}
			}
		} catch (Exception e) {
			throw Exceptions.source(e);
		} finally {
			if (writer != null) {
				try {
					writer.close();
				} catch (Exception e) {
				}
			}
		}
	}




	public static double[] readVector(String fileName) {
		double[][] matrix = read(fileName);
		return toVector(matrix);
	}

	/**
	 * Only the first column is kept; any other columns are ignored.
	 */
	public static double[] toVector(double[][] matrix) {
		int n = matrix.length;
		double[] vector = new double[n];
		for (int i = 0; i < n; i++) {
			vector[i] = matrix[i][0];
		}
		return vector;
	}
	/**
	 * Produces an n by 1 matrix, so write followed by readVector gives back the same vector.
	 */
	public static double[][] toColumnMatrix(double[] vector) {
		int n=vector.length;
		double[][] matrix=new double[n][1];
		for (int i=0;i<n;i++) {
			matrix[i][0]=vector[i];
		}
		return matrix;
	}

}
