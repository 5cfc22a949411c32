/*
 * Binds each Car to a row showing its name, model, plate, front photo and an audit status label in
 * a matching colour. isAllCarList only picks the row background, and a tap hands the row's Car to
 * the optional listener.
 */
package com.drasavan.guide.business.car;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.garravex.mobile.img.AgentImage;
import com.drasavan.guide.R;
import com.drasavan.guide.data.bean.car.Car;
import com.drasavan.guide.data.bean.registe.RegisteAudit;
import com.drasavan.guide.databinding.CarListItemBinding;

import java.util.List;

public class CarListAdapter extends RecyclerView.Adapter<CarListAdapter.CarViewHolder> {

    public List<Car> carList;
    public boolean isAllCarList;
    public OnItemClickListener onItemClickListener;

    public CarListAdapter(List<Car> carList, boolean isAllCarList, OnItemClickListener onItemClickListener) {
        this.carList = carList;
        this.isAllCarList = isAllCarList;
        this.onItemClickListener = onItemClickListener;
    }
    @Override
    public int getItemCount() {
        // A null list counts as empty instead of failing.
        return carList == null ? 0 : carList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull CarViewHolder holder, int position) {
        Car car = carList.get(position);
        holder.binding.providerCarlistCarName.setText(car.carShowName);
        holder.binding.providerCarlistCarSeat.setText(car.carModel);
        int color;
        String text;
        // Only auditing and failed get their own label; every other value getAuditStatus returns
        // shows as passed in green.
        switch (RegisteAudit.getAuditStatus(car.auditStatus)) {
            case AUDIT_AUDITING:
                text = "审核中";
                color = 0xffffb307;
                break;
            case AUDIT_FAILED:
                text = "审核失败";
                color = 0xfff55520;
                break;
            default:
                text = "审核通过";
                color = 0xff3cc88a;
                break;
        }
        holder.binding.providerCarlistCarStatus.setText(text);
        holder.binding.providerCarlistCarStatus.setTextColor(color);
        // Rows are recycled, so visibility is set in both branches; otherwise a plate hidden on
        // one car could stay hidden for the next.
        if (TextUtils.isEmpty(car.carLicenceNo)) {
            holder.binding.providerCarlistCarLicenseNo.setVisibility(View.GONE);
        } else {
            holder.binding.providerCarlistCarLicenseNo.setVisibility(View.VISIBLE);
            holder.binding.providerCarlistCarLicenseNo.setText(car.carLicenceNo);
        }
        // The default-car marker is hidden on every row.
        holder.binding.proiverCarlistCarDefault.setVisibility(View.GONE);

        if (isAllCarList) {
            holder.itemView.setBackgroundResource(R.drawable.hbc_common_white_corners_6_bg);
        } else {
            holder.itemView.setBackgroundResource(R.drawable.hbc_common_light_gray_corners_6_bg);
        }
        // Without a picture the view is cleared so a recycled row does not keep the previous car's
        // photo.
        if (!TextUtils.isEmpty(car.carFrontPic)) {
            AgentImage.show(holder.binding.providerCarlistCarFront, car.carFrontPic);
        } else {
            Glide.with(holder.itemView.getContext()).clear(holder.binding.providerCarlistCarFront);
        }
        // The lambda captures the car bound at this position, so a tap reports the row's current
        // item.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(car);
            }
        });
    }

    @NonNull
    @Override
    public CarViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CarViewHolder(CarListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }


    /**
     * Keeps the inflated row binding so onBindViewHolder reaches the row's views directly.
     */
    public static class CarViewHolder extends RecyclerView.ViewHolder {

        private final CarListItemBinding binding;

        public CarViewHolder(@NonNull CarListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Row tap callback; CarListActivity uses it to reopen cars whose audit failed.
     */
    public interface OnItemClickListener {
        void onItemClick(Car car);
    }
}
