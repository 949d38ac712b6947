// Stand-in for the MIDP javax.microedition.rms.RecordStore: a port over a file in the app's files dir.
package javax.microedition.rms;

import com.allinone.bftool.T;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Arrays;

public class RecordStore {

	private final File file;
	/** Record id n is at index n - 1. */
	private final ArrayList<byte[]> records = new ArrayList<byte[]>();

	private RecordStore(File file) {
		this.file = file;
	}

	/** Returns null when the store does not exist and create is false. */
	public static RecordStore openRecordStore(String name, boolean create) {
		// The prefix keeps the file name valid for the empty store name.
		File f = new File(T.cv.getContext().getFilesDir(), "rms_" + name);
		if (!f.exists() && !create) {
			return null;
		}
		RecordStore rs = new RecordStore(f);
		if (f.exists()) {
			try (DataInputStream in = new DataInputStream(new FileInputStream(f))) {
				int n = in.readInt();
				for (int i = 0; i < n; i++) {
					byte[] r = new byte[in.readInt()];
					in.readFully(r);
					rs.records.add(r);
				}
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
		return rs;
	}

	/** Returns the new record's id; ids start at 1. */
	public int addRecord(byte[] data, int off, int len) {
		records.add(Arrays.copyOfRange(data, off, off + len));
		return records.size();
	}

	public void setRecord(int id, byte[] data, int off, int len) {
		records.set(id - 1, Arrays.copyOfRange(data, off, off + len));
	}

	public byte[] getRecord(int id) {
		return records.get(id - 1).clone();
	}

	/** Writes the store to its file. */
	public void closeRecordStore() {
		try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
			out.writeInt(records.size());
			for (byte[] r : records) {
				out.writeInt(r.length);
				out.write(r);
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
