/*
 * Holds twelve EmployeeETISubBean objects, all built when the main bean is constructed, so a new
 * bean starts with a fresh sub bean for every month and none of the getters can return null. There
 * are no setters, so a month's data can only be changed through the object its getter hands out,
 * and two EmployeeETIMainBean instances never share a month bean.
 */
package za.co.milavo.paye.bean;

/**
 * One EmployeeETISubBean for each month of the year; each getter returns the same object every
 * time.
 */
public class EmployeeETIMainBean {

	/**
	 * Every field is assigned only here; no method replaces it, so a reference taken from a getter
	 * stays the bean's month for its whole life.
	 */
	private EmployeeETISubBean janETISubBean = new EmployeeETISubBean();
	private EmployeeETISubBean febETISubBean = new EmployeeETISubBean();
	private EmployeeETISubBean marchETISubBean = new EmployeeETISubBean();
	private EmployeeETISubBean aprilETISubBean = new EmployeeETISubBean();
	private EmployeeETISubBean mayETISubBean = new EmployeeETISubBean();
	private EmployeeETISubBean juneETISubBean = new EmployeeETISubBean();
	private EmployeeETISubBean julyETISubBean = new EmployeeETISubBean();
	private EmployeeETISubBean augETISubBean = new EmployeeETISubBean();
	private EmployeeETISubBean sepETISubBean = new EmployeeETISubBean();
	private EmployeeETISubBean octETISubBean = new EmployeeETISubBean();
	private EmployeeETISubBean novETISubBean = new EmployeeETISubBean();
	private EmployeeETISubBean decETISubBean = new EmployeeETISubBean();

	/**
	 * The field itself is returned, not a copy, so changes a caller makes to it are seen by every
	 * later call.
	 */
	public EmployeeETISubBean getJanETISubBean() {
		return janETISubBean;
	}

	public EmployeeETISubBean getFebETISubBean() {
		return febETISubBean;
	}

	public EmployeeETISubBean getMarchETISubBean() {
		return marchETISubBean;
	}

	public EmployeeETISubBean getAprilETISubBean() {
		return aprilETISubBean;
	}

	public EmployeeETISubBean getMayETISubBean() {
		return mayETISubBean;
	}

	public EmployeeETISubBean getJuneETISubBean() {
		return juneETISubBean;
	}

	public EmployeeETISubBean getJulyETISubBean() {
		return julyETISubBean;
	}

	public EmployeeETISubBean getAugETISubBean() {
		return augETISubBean;
	}

	public EmployeeETISubBean getSepETISubBean() {
		return sepETISubBean;
	}

	public EmployeeETISubBean getOctETISubBean() {
		return octETISubBean;
	}

	public EmployeeETISubBean getNovETISubBean() {
		return novETISubBean;
	}

	public EmployeeETISubBean getDecETISubBean() {
		return decETISubBean;
	}
}
