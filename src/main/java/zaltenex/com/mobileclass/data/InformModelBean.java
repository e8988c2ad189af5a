/*
 * Keeps the home-page announcement list with a paging counter and a read position, all starting
 * empty or at 0. getInformations never returns null; after setInformations(null) it hands back a
 * new empty list each call that is not stored, so items added to it are lost.
 */
package zaltenex.com.mobileclass.data;

import com.velrono.data.server.response.HomeInformationRes;

import java.util.ArrayList;
import java.util.List;

//首页公告Bean
public class InformModelBean {
    private List<HomeInformationRes.Information> informations = new ArrayList<>();
    private int infromBeanPage = 0;//分页当前页
    private int informReadPosition = 0;//已读position

    /**
     * Moves to the next page: starting from 0, two calls make getInfromBeanPage return 2.
     */
    public void addCurrentPage() {
        this.infromBeanPage++;
    }

    public int getInformReadPosition() {
        return informReadPosition;
    }

    public List<HomeInformationRes.Information> getInformations() {
        return (informations == null) ? new ArrayList<>() : informations;
    }

    public int getInfromBeanPage() {
        return infromBeanPage;
    }

    public void setInformReadPosition(int informReadPosition) {
        this.informReadPosition = informReadPosition;
    }

    public void setInformations(List<HomeInformationRes.Information> informations) {
        this.informations = informations;
    }

    public void setInfromBeanPage(int infromBeanPage) {
        this.infromBeanPage = infromBeanPage;
    }
}
