/*
 * Keeps validator entries in per-rule-set lists and runs one rule set's entries in insertion order
 * against a context, gathering errors in a collector. Additions reject duplicates, and validate
 * turns a non-null error list from checkValid into a thrown ValidateException. Each list is locked
 * on itself while it changes, and checkValid runs over a copy of it.
 */
package edu.valtarix.util.validate.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.set.odb153.odb4539;
import edu.valtarix.util.validate.IValidator;
import edu.valtarix.util.validate.IValidatorSet;
import edu.valtarix.util.validate.ValidateException;
import edu.valtarix.util.validate.odb3811;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ValidatorSet implements IValidatorSet, Serializable {

	private static final long serialVersionUID = 2243809233100261789L;
	
	/**
	 * Maps a rule-set name to an ArrayList of entries in insertion order.
	 */
	protected Map validators = new Hashtable();
	
	public void addValidator(String ruleSet, boolean fatal, boolean publicErrors, IValidator val) {
		addValidator(ruleSet, null, fatal, publicErrors, val);
	}

	public int size() {
		return validators.size();
	}
	
	public void addValidator(String ruleSet, String targetName, boolean fatal, boolean publicErrors, IValidator val) {
		DefaultEntry entry = new DefaultEntry(ruleSet, targetName, 
				fatal, publicErrors, val);
		addEntry(entry);
	}

	public void addValidator(String ruleSet, String targetName,
			IValidator val) {
		addValidator(ruleSet, targetName, true, true, val);

	}

	void addEntry(odb4492 entry) {
		String ruleSet = entry.getRuleSet();
		List list = (List)validators.get(ruleSet);
		if (list == null) {
			// Re-reading under the map lock makes check-and-create atomic, so two threads adding
			// the first entry of one rule set cannot each put their own list and lose an entry.
			synchronized(validators) {
				list = (List)validators.get(ruleSet);
				if (list == null) {
					list = new ArrayList();
					validators.put(ruleSet, list);
				}
			}
		}
		synchronized(list) {
			// A duplicate is the same validator instance already registered for the same target
			// name; the same validator under another target is accepted.
			if (indexOfEntry(list, entry.getTargetName(), entry.getValidator()) >= 0) {
				throw Exceptions.code("validate.CAN_err_duplicate_validator").param(entry);
			}
			list.add(entry);
		}
	}
	
	int indexOfEntry(List list, String var, IValidator vld) {
		for (int i = 0, n = list.size(); i < n; ++i) {
			odb4492 entry = (odb4492)list.get(i);
			// Validators compare by identity and target names by equals, and a null target matches
			// only a null target.
			if (entry.getValidator() == vld) {			
				if (var == null) {
					if (entry.getTargetName() == null) {
						return i;
					}
				} else if (var.equals(entry.getTargetName())) {
					return i;
				}	
			}
		}
		return -1;
	}
	
	/**
	 * The parameter hides the field, so this iterates the source set; each entry is copied into a
	 * new DefaultEntry, and a duplicate throws after the earlier entries are already added.
	 */
	public void addValidatorSet(IValidatorSet validators) {
		for (Iterator iter = validators.iterator(); iter.hasNext();) {
			odb4492 entry = (odb4492)iter.next();
			addEntry(new DefaultEntry(entry));
		}
	}

	public void removeValidator(String ruleSet) {
		validators.remove(ruleSet);
	}

	public void removeValidator(String ruleSet, String var) {
		Debug.check(ruleSet);
		List list = (List)validators.get(ruleSet);
		if (list == null) {
			return;
		}
		synchronized(list) {
			for (Iterator iter = list.iterator(); iter.hasNext();) {
				odb4492 entry = (odb4492)iter.next();
				// A null var removes only entries without a target; otherwise every entry for that
				// target goes, whatever its validator. An emptied list stays in the map.
				if (var == null) {
					if (entry.getTargetName() == null) {
						iter.remove();
					}
				} else if (var.equals(entry.getTargetName())) {
					iter.remove();				}
			} 
		}
	}

	public void removeValidator(String ruleSet, String var, IValidator vld) {
		List list = (List)validators.get(ruleSet);
		if (list == null) {
			return;
		}
		synchronized(list) {
			int index = indexOfEntry(list, var, vld);
			if (index >= 0) {
				list.remove(index);
			}
		}
	}

	public void clear() {
		validators.clear();
	}

	public Iterator iterator() {
		return new odb4539(validators.values().iterator());
	}

	public Iterator iterator(String ruleSet) {
		List list = (List)validators.get(ruleSet);
		// An unknown rule set yields null rather than an empty iterator, and the iterator returned
		// runs over the live list without its lock.
		if (list == null) {
			return null;
		}
		return list.iterator();
	}

	public List checkValid(String ruleSet, Object context) {
		List valList = (ruleSet == null)? null : (List)validators.get(ruleSet);
		// A null or unknown rule set returns null, the same result as a run in which every
		// validator passes.
		if (valList == null) {
			Debug.trace("validate.CAN_no_validator_for_rule_set::" + ruleSet);
			return null;
		}
		boolean invalid = false;
		odb3811 errorCollector = null;
		List errorList = null;
		List entries;
		// Running over a copy keeps concurrent adds and removes out of this pass and avoids
		// holding the lock while validators run.
		synchronized(valList) {
			entries = new ArrayList(valList);
		}
		for (Iterator iter = entries.iterator(); iter.hasNext();) {
			odb4492 entry = (odb4492)iter.next();
			odb3811 collector = null;
			// Non-public entries get a null collector, so their failure still counts but nothing
			// they report is kept; the collector is created only when first needed.
			if (entry.isPublic()) {
				if (errorCollector == null) {
					errorCollector = createCollector(context);
				}
				collector = errorCollector;
			}
			IValidator vld = entry.getValidator();
			if (!vld.isValid(entry.getTargetName(), context, collector)) {
				invalid = true;
				if (errorCollector == null) {
					errorCollector = createCollector(context);
				}
				// A fatal failure ends the pass. Example: A (public, non-fatal) fails, then B
				// (non-public, fatal) fails; the list returned holds only what A reported, and the
				// entry after B never runs.
				if (entry.isFatal()) {
					return errorCollector.getErrors();
				}
			}
		}
		// Failures from non-public entries alone still give a non-null list, which may be empty.
		if (invalid) {
			errorList = errorCollector.getErrors();
			return errorList;
		}
		return null;	
	}

	public void validate(String ruleSet, Object context)
			throws ValidateException {
		// Any non-null list, even an empty one, becomes a thrown exception.
		List errorList = checkValid(ruleSet, context);
		if (errorList != null) {
			throwValidateException(errorList);
		}
	}
	
	protected void throwValidateException(List errorList) {
		if (errorList == null) {
			throw new ValidateException();
		} else {
			throw new ValidateException().errorInfo(errorList);
		}
	}
	
	protected odb3811 createCollector(Object context) {
		return new ListErrorCollector();
	}

	protected class ListErrorCollector implements odb3811 {
		List errors = new ArrayList();
		public void collect(ValidateException error) {
			errors.add(error);
		}
		/**
		 * Returns the live list, not a copy.
		 */
		public List getErrors() {
			return errors;
		}
	}
	
	protected class DefaultEntry implements odb4492 {
		private static final long serialVersionUID = -4315386211358692664L;
		
		DefaultEntry(String ruleSet, String var, boolean fatal, boolean publicErrors, IValidator val) {
			setRuleSet(ruleSet);
			setTargetName(var);
			setFatal(fatal);
			setPublic(publicErrors);
			setValidator(val);
		}
		
		DefaultEntry(odb4492 entry) {
			setRuleSet(entry.getRuleSet());
			setTargetName(entry.getTargetName());
			setFatal(entry.isFatal());
			setPublic(entry.isPublic());
			setValidator(entry.getValidator());
		}
		
		String ruleSet;
		String targetName;
		boolean fatal;
		boolean isPublic;
		IValidator validator;
		
		public String toString() {
			StringBuffer buf = new StringBuffer();
			buf.append("validator[ruleSet=").append(ruleSet).append(",odb4496=").append(targetName)
			  .append(",odb4494=").append(fatal).append(",isPublic=").append(isPublic)
			  .append(",validator=").append(validator);
			return buf.toString();
		}
		
		public boolean isPublic() {
			return isPublic;
		}

		public void setPublic(boolean isPublic) {
			this.isPublic = isPublic;
		}

		public boolean isFatal() {
			return fatal;
		}
		
		public void setFatal(boolean fatal) {
			this.fatal = fatal;
		}
		
		public String getTargetName() {
			return targetName;
		}
		
		public void setTargetName(String var) {
			this.targetName = var;
		}

		public IValidator getValidator() {
			return validator;
		}
		
		public void setValidator(IValidator validator) {
			Debug.check(validator);
			this.validator = validator;
		}
		
		public String getRuleSet() {
			return ruleSet;
		}
		
		public void setRuleSet(String ruleSet) {
			Debug.check(ruleSet);
			this.ruleSet = ruleSet;
		}

	}	
}
