/*
 * Static factories that each build and return a new ArrayList of Course or Category objects
 * holding fixed Chinese labels for selection lists. Nothing is cached or shared, so a caller may
 * change the returned list without affecting later calls. Each factory sets the ids and order of
 * its entries directly in code.
 */
package com.draremex.android.test.base.utils;

import com.draremex.android.test.domain.Category;
import com.draremex.android.test.domain.Course;

import java.util.ArrayList;
import java.util.List;

public class CourseCategories {

    /**
     * Three entries with indexId and index both 0, 1 and 2.
     */
    public static List<Course> getBasicCourses() {
        List<Course> courses = new ArrayList<Course>();
        Course very = new Course();
        very.setIndexId(0);
        very.setIndex(0);
        very.setContent("会计基础");
        courses.add(very);
        Course why = new Course();
        why.setIndexId(1);
        why.setIndex(1);
        why.setContent("会计电算化");
        courses.add(why);
        Course true$wrong = new Course();
        true$wrong.setIndexId(2);
        true$wrong.setIndex(2);
        true$wrong.setContent("财经法规");
        courses.add(true$wrong);
        return courses;
    }

    /**
     * indexId starts again at 0 here, while index carries on from getBasicCourses as 3 and 4. This
     * gives the five courses from both lists distinct index values 0–4, while each list's indexId
     * stays local to that list.
     */
    public static List<Course> getPracticalCourses() {
        List<Course> courses = new ArrayList<Course>();
        Course very = new Course();
        very.setIndexId(0);
        very.setIndex(3);
        very.setContent("初级会计实务");
        courses.add(very);
        Course why = new Course();
        why.setIndexId(1);
        why.setIndex(4);
        why.setContent("经济法基础");
        courses.add(why);
        return courses;
    }

    /**
     * Two entries with indexId 0 and 1.
     */
    public static List<Category> getJobStatuses() {
        List<Category> categories = new ArrayList<Category>();
        Category very = new Category();
        very.setIndexId(0);
        very.setContent("待业");
        categories.add(very);
        Category why = new Category();
        why.setIndexId(1);
        why.setContent("其它");
        categories.add(why);
        return categories;
    }

    /**
     * Four staff-type labels in fixed display order.
     */
    public static List<Category> getAccountingStaffTypes() {
        List<Category> categories = new ArrayList<Category>();

        Category accountant = new Category();
        accountant.setIndexId(0);
        accountant.setContent("会计人员");
        categories.add(accountant);

        Category reviewer = new Category();
        reviewer.setIndexId(1);
        reviewer.setContent("审计人员");
        categories.add(reviewer);

        Category tax = new Category();
        tax.setIndexId(1);
        tax.setContent("税务人员");
        categories.add(tax);

        Category staffOfOthers = new Category();
        staffOfOthers.setIndexId(1);
        staffOfOthers.setContent("其它人员");
        categories.add(staffOfOthers);
        return categories;
    }

    /**
     * Three finance staff-type labels in fixed display order.
     */
    public static List<Category> getFinanceStaffTypes() {
        List<Category> categories = new ArrayList<Category>();

        Category accountant = new Category();
        accountant.setIndexId(0);
        accountant.setContent("财政人员");
        categories.add(accountant);

        Category reviewer = new Category();
        reviewer.setIndexId(1);
        reviewer.setContent("税务人员");
        categories.add(reviewer);

        Category tax = new Category();
        tax.setIndexId(1);
        tax.setContent("其它人员");
        categories.add(tax);

        return categories;
    }

    /**
     * Four job-category labels in fixed display order.
     */
    public static List<Category> getJobCategories() {
        List<Category> categories = new ArrayList<Category>();

        Category accountant = new Category();
        accountant.setIndexId(0);
        accountant.setContent("人事/行政类工作");
        categories.add(accountant);

        Category reviewer = new Category();
        reviewer.setIndexId(1);
        reviewer.setContent("营销/销售类工作");
        categories.add(reviewer);

        Category tax = new Category();
        tax.setIndexId(1);
        tax.setContent("技术/生产类工作");
        categories.add(tax);

        Category staffOfOthers = new Category();
        staffOfOthers.setIndexId(1);
        staffOfOthers.setContent("其它工作");
        categories.add(staffOfOthers);
        return categories;
    }

    /**
     * Eight enterprise-type labels, with the catch-all entry last.
     */
    public static List<Category> getEnterpriseTypes() {
        List<Category> categories = new ArrayList<Category>();

        Category accountant = new Category();
        accountant.setIndexId(0);
        accountant.setContent("商业企业");
        categories.add(accountant);

        Category reviewer = new Category();
        reviewer.setIndexId(1);
        reviewer.setContent("工业企业");
        categories.add(reviewer);

        Category tax = new Category();
        tax.setIndexId(1);
        tax.setContent("高薪技术企业");
        categories.add(tax);

        Category sec = new Category();
        sec.setIndexId(1);
        sec.setContent("金融企业");
        categories.add(sec);

        Category realEstate = new Category();
        realEstate.setIndexId(1);
        realEstate.setContent("房地产企业");
        categories.add(realEstate);

        Category government = new Category();
        government.setIndexId(1);
        government.setContent("行政事业单位");
        categories.add(government);

        Category nonProfit = new Category();
        nonProfit.setIndexId(1);
        nonProfit.setContent("非盈利组织");
        categories.add(nonProfit);

        Category others = new Category();
        others.setIndexId(1);
        others.setContent("其它行业");
        categories.add(others);

        return categories;
    }

    /**
     * Six entries whose indexId runs 0 through 5 in the same order as the list, so an entry's
     * position and its indexId match.
     */
    public static List<Category> getProfessionalFields() {
        List<Category> categories = new ArrayList<Category>();

        Category accountant = new Category();
        accountant.setIndexId(0);
        accountant.setContent("会计专业");
        categories.add(accountant);

        Category audit = new Category();
        audit.setIndexId(1);
        audit.setContent("审计专业");
        categories.add(audit);

        Category assets = new Category();
        assets.setIndexId(2);
        assets.setContent("资产评估");
        categories.add(assets);

        Category finance = new Category();
        finance.setIndexId(3);
        finance.setContent("财务管理");
        categories.add(finance);

        Category management = new Category();
        management.setIndexId(4);
        management.setContent("其它经管类专业");
        categories.add(management);

        Category mis = new Category();
        mis.setIndexId(5);
        mis.setContent("其它专业");
        categories.add(mis);

        return categories;
    }

}
