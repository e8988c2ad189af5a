cb(1001,'<html><body><p>Lesson 1 vocabulary: rent, deposit, landlord, tenant, utilities.</p><p>租房场景高频词：rent 租金，deposit 押金，landlord 房东。</p></body></html>')
